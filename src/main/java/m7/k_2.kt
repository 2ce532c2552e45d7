package m7

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater

/** R8 outlines of inlined Layout code (holder m7.k_2), member by member. */
object k_2 {
    /** The `SetCompositeKeyHash` branch of an inlined Layout: store the hash in the slot just read and apply it to the node. */
    @JvmStatic fun <T> t(hash: Int, composer: Composer, value: Int, setter: T.(Int) -> Unit) {
        composer.updateRememberedValue(value)
        composer.apply(value, setter)
    }

    /** Runs an inlined Layout's `skippableUpdate` materializer, then opens the content group (key). */
    @JvmStatic fun <N> x(
        composer: Composer, materializer: Function3<SkippableUpdater<N>, Composer, Int, Unit>,
        content: Composer, changed: Int, key: Int,
    ) {
        materializer.invoke(SkippableUpdater(composer), content, changed)
        content.startReplaceableGroup(key)
    }

    /** Closes an inlined Box/Row/Column: one end per flag (false = endReplaceableGroup, true = endNode). */
    @JvmStatic fun y(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        for (isNode in booleanArrayOf(first, second, third, fourth)) {
            if (isNode) composer.endNode() else composer.endReplaceableGroup()
        }
    }
}
