/*
 * Gives every navigation change the same 700 ms tween fadeOut, ignoring the scope it receives.
 */
package app.navigation.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

/**
 * Animation specs for screen transitions.
 */
class FadeOutSpecLambda : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    // Fade out spec for exit animation
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        return fadeOut(tween(700))
    }

    /**
     * One stateless shared instance; invoke reads no fields, so callers need not create their own.
     */
    companion object {
        @JvmField
        val INSTANCE = FadeOutSpecLambda()
    }
}
