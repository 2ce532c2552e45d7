package m7

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import app.groups.endNode
import app.groups.updateKeyHash

/** R8-merged static holder of Compose outlines, member by member as the decompiled code calls them. */
object k_2 {
    /** Inline Layout's SetCompositeKeyHash branch: updateRememberedValue(hash) + apply(hash, setter). */
    @JvmStatic fun <T> t(hash: Int, composer: Composer, value: Int, setter: T.(Int) -> Unit) = updateKeyHash(hash, composer, value, setter)

    /** materializer.invoke(SkippableUpdater(composer), composer, changed), then startReplaceableGroup(key) (inline Layout content). */
    @JvmStatic fun <T> u(changed: Int, materializer: Function3<SkippableUpdater<T>, Composer, Int, Unit>, updater: SkippableUpdater<T>, composer: Composer, key: Int) {
        materializer.invoke(updater, composer, changed)
        composer.startReplaceableGroup(key)
    }

    /** Closes an inline Box/Row/Column: end(first) … end(fourth). */
    @JvmStatic fun y(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) = endNode(composer, first, second, third, fourth)
}
