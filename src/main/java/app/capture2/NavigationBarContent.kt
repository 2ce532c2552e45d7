/*
 * Returns a horizontal bar with 16/12 dp padding and 12 dp gaps. It holds a leading text button
 * chosen by screen, a weighted spacer, then close and settings icon buttons. The leading slot
 * depends only on the enum's ordinal, so reordering the NavigationScreen constants changes which
 * screen shows which button.
 */
package app.capture2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.IconButton as NavigationIconButton
import components.NavigationTextButton
import components.backIcon

internal fun NavigationBarContent(
    currentScreen: NavigationScreen,
    onBackClick: () -> Unit,
    onMainMenuClick: () -> Unit,
    onCloseClick: () -> Unit,
    onSettingsClick: () -> Unit,
    hasLocationPermission: Boolean
): @Composable () -> Unit = {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Ordinal 0 shows Back and 1 shows Main Menu. Any later constant leaves the slot empty,
        // and the icon buttons still render.
        when (currentScreen.ordinal) {
            0 -> NavigationTextButton("Back", backIcon(), onBackClick)

            1 -> {
                // Keyed on both callbacks, so the combined handler is rebuilt only when one of
                // them changes, not on every recomposition.
                val onClick = remember(onMainMenuClick, onBackClick) {
                    {
                        // Each click runs the main-menu callback first, then the back callback.
                        onMainMenuClick()
                        onBackClick()
                    }
                }
                NavigationTextButton("Main Menu", null, onClick)
            }

            else -> {}
        }
        // Weight 1 takes all leftover width, which keeps the two icon buttons at the row's end
        // whatever the leading slot holds.
        Spacer(Modifier.weight(1f))
        NavigationIconButton(
            onClick = onCloseClick,
            content = NavigationBarSingletons.closeButtonContent
        )
        // Enabled only while hasLocationPermission is false. The same flag is passed on to
        // NavigationItem for the button's content.
        NavigationIconButton(
            onClick = onSettingsClick,
            enabled = !hasLocationPermission
        ) {
            NavigationItem(hasLocationPermission)
        }
    }
}
