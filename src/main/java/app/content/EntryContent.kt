/*
 * Picks between navigation-compose's dialog content and composable destination content by kind and
 * forwards to NavigationCalls. It skips when nothing changed.
 */
package app.content

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import app.bridge.NavigationCalls

/**
 * navigation-compose's merged content lambdas: kind 11 (dialog destination, entry) shows a dialog destination's
 * content; kind 12 (entry, AnimatedContentScope) a composable destination's content.
 */
class EntryContent(private val first: Any, private val kind: Int, private val second: Any) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The mask 11 keeps bits 0, 1 and 3, and only a result of 2 lets a skipping composer skip.
        // For example, changed 2 gives 2 and may skip, while changed 3 gives 3 and always runs.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Any kind other than 11 takes the composable path, where first must be a
        // NavBackStackEntry of a ComposeNavigator destination.
        when (kind) {
            11 -> NavigationCalls.dialogContent(first as DialogNavigator.Destination, second as NavBackStackEntry, composer, 8)
            else -> NavigationCalls.composableContent(
                (first as NavBackStackEntry).destination as ComposeNavigator.Destination, second, first, composer, 72,
            )
        }
    }
}
