/*
 * Returns a 700 ms tween fadeIn as the enter transition for any navigation change; the scope is
 * not read, so the shared INSTANCE serves every call.
 */
package app.navigation.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry

class FadeInSpecLambda : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return fadeIn(tween(700))
    }

    companion object {
        @JvmField
        val INSTANCE = FadeInSpecLambda()
    }
}
