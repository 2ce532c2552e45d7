/*
 * Holds the snackbar fade bookkeeping: the current item, a mutable list of fading items and a
 * RecomposeScope, with KeyMatches as the predicate that picks a list item by its key.
 */
package app.ui

import androidx.compose.runtime.RecomposeScope

/**
 * Stands for material3's private FadeInFadeOutState (SnackbarHost.kt): the snackbar shown now, the
 * items still fading (each a [FadeItem]) and the scope to invalidate when one is removed.
 */
class FadeInFadeOutState(@JvmField var current: Any? = null, @JvmField val items: MutableList<FadeItem> = mutableListOf(), @JvmField var scope: RecomposeScope? = null) {
    /** Stands for material3's private FadeInFadeOutAnimationItem: a key and its fade transition. */
    class FadeItem(@JvmField val key: Any?, @JvmField val transition: Any?)
}

/** R8-merged predicate of FadeInFadeOutWithScale, kind 1: `{ it.key == key }` (removeAll of the faded-out item). */
class KeyMatches(private val key: Any?, private val kind: Int) : (FadeInFadeOutState.FadeItem) -> Boolean {
    /**
     * Uses ==, so keys are compared by equals and a null key matches only null keys; kind is not
     * read.
     */
    override fun invoke(item: FadeInFadeOutState.FadeItem): Boolean = item.key == key
}
