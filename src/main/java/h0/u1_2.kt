package h0

import androidx.compose.runtime.RecomposeScope

/**
 * Stands for material3's private FadeInFadeOutState (SnackbarHost.kt): the snackbar shown now (`a`), the
 * items still fading (`b`, each a [FadeItem]) and the scope to invalidate when one is removed (`c`).
 */
class u1_2(@JvmField var a: Any? = null, @JvmField val b: MutableList<FadeItem> = mutableListOf(), @JvmField var c: RecomposeScope? = null) {
    /** Stands for material3's private FadeInFadeOutAnimationItem: a key and its fade transition. */
    class FadeItem(@JvmField val key: Any?, @JvmField val transition: Any?)
}

/** R8-merged predicate of FadeInFadeOutWithScale, kind 1: `{ it.key == key }` (removeAll of the faded-out item). */
class q4_2(private val key: Any?, private val kind: Int) : (u1_2.FadeItem) -> Boolean {
    override fun invoke(item: u1_2.FadeItem): Boolean = item.key == key
}
