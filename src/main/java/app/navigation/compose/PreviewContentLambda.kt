/*
 * Has the four-argument content shape of a navigation destination, yet leaves its scope, entry,
 * composer and flags unused.
 */
package app.navigation.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.login.AppUtilsKt

class PreviewContentLambda : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        index: Int
    ) {
        // Only reads the provider; nothing is rendered.
        val providerKey = AppUtilsKt.providerKey
    }

    /**
     * Shared instance; invoke keeps no state between calls.
     */
    companion object {
        @JvmField
        val INSTANCE = PreviewContentLambda()
    }
}
