/*
 * Defers a LastUpdatedBanner call into a composable lambda, forwarding all four arguments
 * unchanged and in order.
 */
package app.capture2

import androidx.compose.runtime.Composable
import widgets.LastUpdatedBanner

internal fun TextContent(
    text: String,
    visible: Boolean,
    updated: String,
    onNavigateDetail: () -> Unit
): @Composable () -> Unit = {
    LastUpdatedBanner(text, visible, updated, onNavigateDetail)
}
