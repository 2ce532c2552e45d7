/*
 * Returns a 700 ms tween fadeOut for every navigation change, matching FadeOutSpecLambda; the
 * scope passed in is not read.
 */
package app.navigation.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

class SlideOutSpecLambda : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        return fadeOut(tween(700))
    }

    /**
     * One shared instance serves all callers.
     */
    companion object {
        @JvmField
        val INSTANCE = SlideOutSpecLambda()
    }
}
