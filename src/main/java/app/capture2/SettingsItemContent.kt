/*
 * Defers an AccountSection call into a composable lambda, passing all six arguments unchanged and
 * in their declared order.
 */
package app.capture2

import androidx.compose.runtime.Composable
import widgets.AccountSection

internal fun SettingsItemContent(
    hasError: Boolean,
    askSure: String,
    retry: String,
    isCaptured: Boolean,
    showRetry: AccountState,
    loadLogout: () -> Unit
): @Composable () -> Unit = {
    AccountSection(hasError, askSure, retry, isCaptured, showRetry, loadLogout)
}
