/*
 * Picks one of three button composables from a configuration code and passes the same textStyle
 * callback to whichever one is chosen.
 */
package app.capture2

import androidx.compose.runtime.Composable
import components.CloseButton
import widgets.PrimaryActionButton
import widgets.SecondaryActionButton

internal fun ContentWrapper(
    uiconfiguration: Int,
    textStyle: () -> Unit
): @Composable () -> Unit = {
    when (uiconfiguration) {
        0 -> CloseButton(textStyle)
        // Any code other than 0 or 1 reaches the else branch.
        1 -> PrimaryActionButton(textStyle)
        else -> SecondaryActionButton(textStyle)
    }
}
