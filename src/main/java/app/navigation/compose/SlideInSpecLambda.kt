/*
 * Returns a 700 ms tween fadeIn for every navigation change, the same enter transition
 * FadeInSpecLambda builds; the scope is not read.
 */
package app.navigation.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry

class SlideInSpecLambda : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return fadeIn(tween(700))
    }

    /**
     * Shared stateless instance.
     */
    companion object {
        @JvmField
        val INSTANCE = SlideInSpecLambda()
    }
}
