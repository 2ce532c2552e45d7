/*
 * Picks the transition for one side of an animated navigation change. It walks a destination and
 * its parents through hierarchy and takes the first transition that a ComposeNavigator.Destination
 * supplies. Kind 0 looks at the target entry and enter transitions; any other kind looks at the
 * initial entry and exit transitions. The navigator's isPop state chooses between the pop and
 * normal variants. When nothing in the hierarchy answers, a pop uses primary while a normal change
 * uses fallback.
 */
package app.navigation.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.compose.ComposeNavigator

/**
 * Resolves the enter (kind 0) or exit transition of a navigation change from the
 * destination hierarchy, falling back to the given default transitions.
 */
class DestinationResolverLambda : (Any) -> Any? {
    @JvmField
    val kind: Int
    /**
     * Read only for its isPop state; the destination being resolved comes from the transition
     * scope.
     */
    @JvmField
    val destination: ComposeNavigator
    @JvmField
    val primary: (Any?) -> Any?
    @JvmField
    val fallback: (Any?) -> Any?

    constructor(
        destination: ComposeNavigator,
        primary: (Any?) -> Any?,
        fallback: (Any?) -> Any?,
        kind: Int
    ) {
        this.kind = kind
        this.destination = destination
        this.primary = primary
        this.fallback = fallback
    }

    override fun invoke(p1: Any): Any? {
        var result: Any? = null

        when (kind) {
            0 -> {
                val backStackEntry = p1 as AnimatedContentTransitionScope<NavBackStackEntry>
                val destination = backStackEntry.targetState.destination
                // The cast requires the starting destination itself to be a
                // ComposeNavigator.Destination, otherwise it throws ClassCastException; parents
                // are instead tested with is and skipped when they are not one.
                val f = destination as ComposeNavigator.Destination
                var provider = primary
                if (this.destination.isPop.value) {
                    // Example: a destination with no popEnterTransition inside a graph yields null
                    // for itself and null for the graph, which is not a
                    // ComposeNavigator.Destination, so control reaches primary.
                    for (next in f.hierarchy) {
                        val enter: EnterTransition? = if (next is ComposeNavigator.Destination) {
                            next.popEnterTransition?.invoke(backStackEntry)
                        } else {
                            null
                        }
                        if (enter != null) {
                            result = enter
                            return result
                        }
                    }
                    if (result != null) return result
                } else {
                    for (next in f.hierarchy) {
                        val transition: EnterTransition? = if (next is ComposeNavigator.Destination) {
                            next.enterTransition?.invoke(backStackEntry)
                        } else {
                            null
                        }
                        if (transition != null) {
                            result = transition
                            return result
                        }
                    }
                    if (result != null) return result
                    // Only a non-pop change swaps in fallback; a pop with no match keeps primary.
                    provider = fallback
                }
                // The provider's result is cast to EnterTransition?, so it may return null, while
                // any other type throws.
                result = provider.invoke(backStackEntry) as EnterTransition?
                return result
            }

            else -> {
                val backStackEntry = p1 as AnimatedContentTransitionScope<NavBackStackEntry>
                // Exit transitions are looked up from the entry being left, not from the one being
                // shown.
                val destination = backStackEntry.initialState.destination
                val f = destination as ComposeNavigator.Destination
                var provider = primary
                if (this.destination.isPop.value) {
                    for (next in f.hierarchy) {
                        val enter: ExitTransition? = if (next is ComposeNavigator.Destination) {
                            next.popExitTransition?.invoke(backStackEntry)
                        } else {
                            null
                        }
                        if (enter != null) {
                            result = enter
                            return result
                        }
                    }
                    if (result != null) return result
                } else {
                    for (next in f.hierarchy) {
                        val transition: ExitTransition? = if (next is ComposeNavigator.Destination) {
                            next.exitTransition?.invoke(backStackEntry)
                        } else {
                            null
                        }
                        if (transition != null) {
                            result = transition
                            return result
                        }
                    }
                    if (result != null) return result
                    provider = fallback
                }
                // Same cast rule as the enter case, here to ExitTransition?.
                result = provider.invoke(backStackEntry) as ExitTransition?
                return result
            }
        }
    }
}
