package m7

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.node.ComposeUiNode
import app.ui.StateUpdater
import androidx.compose.runtime.MutableState

/** R8 outlines of inlined Compose code, each exactly what was inlined. */
object k_2 {
    /** Runs the Layout's materializer, then opens the content's replaceable group. */
    @JvmStatic internal fun u(changed: Int, materializer: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit>, updater: SkippableUpdater<ComposeUiNode>, composer: Composer, key: Int) {
        materializer.invoke(updater, composer, changed)
        composer.startReplaceableGroup(key)
    }

    /** The write half of `remember(state) { StateUpdater(state, kind) }`: builds the handler and stores it in the slot. */
    @JvmStatic fun s(state: MutableState<*>, kind: Int, composer: Composer): StateUpdater {
        @Suppress("UNCHECKED_CAST")
        val handler = StateUpdater(state as MutableState<Any?>, kind)
        composer.updateRememberedValue(handler)
        return handler
    }

    /** The write half of `remember(state) { ... }` for the Function0 of ShareOptionsLambda's id 0 (kind 5; its body is not in the tree). */
    @JvmStatic fun r(state: MutableState<*>, kind: Int, composer: Composer): () -> Unit {
        val action: () -> Unit = {}
        composer.updateRememberedValue(action)
        return action
    }
}
