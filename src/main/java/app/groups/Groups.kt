package app.groups

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

// R8 outlines and private ComposerImpl members that the decompiled Compose code calls.

/**
 * ComposerImpl's own (private) `end(isNode)`, which R8 code calls directly: false closes a replaceable
 * group, true a node. The private member is invisible, so Kotlin resolves `composerImpl.end(false)` to
 * this extension (import app.groups.end).
 */
fun Composer.end(isNode: Boolean) {
    if (isNode) endNode() else endReplaceableGroup()
}

/** R8 outline closing an inlined Box/Row/Column (= m7.k_2.y): one end(isNode) per flag. */
fun endNode(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) =
    m7.k_2.y(composer, first, second, third, fourth)

/** R8 outline (= m7.k_2.q): the spaced Column's replaceable group, its measure policy and the Layout's group. */
fun columnPolicy(spacing: Float, composer: Composer, columnKey: Int, alignment: androidx.compose.ui.Alignment.Horizontal, layoutComposer: Composer, layoutKey: Int) =
    m7.k_2.q(spacing, composer, columnKey, alignment, layoutComposer, layoutKey)

/** R8 outline (= m7.k_2.x): runs an inlined Layout's materializer, then opens the content group. */
internal fun startContent(composer: Composer, materializer: Function3<androidx.compose.runtime.SkippableUpdater<androidx.compose.ui.node.ComposeUiNode>, Composer, Int, Unit>, content: Composer, changed: Int, key: Int) =
    m7.k_2.x(composer, materializer, content, changed, key)

/** R8 outline (= m7.k_2.t): stores the key hash in the slot and applies it to the node. */
fun <T> updateKeyHash(hash: Int, composer: Composer, value: Int, setter: T.(Int) -> Unit) = m7.k_2.t(hash, composer, value, setter)

/** Creates R8's merged lambda `(state, id)` and remembers it; id 7 dismisses: `{ state.value = false }`. */
fun rememberAction(state: androidx.compose.runtime.MutableState<Any?>, id: Int, composer: Composer): Function0<Any?> {
    require(id == 7) { "rememberAction: unknown merged-lambda id $id" }
    val action: Function0<Any?> = { state.value = false }
    composer.updateRememberedValue(action)
    return action
}

/** Creates R8's merged lambda `(state, id)` and remembers it (the write half of `remember(state) { ... }`); id 2 is `{ state.value = it }`. */
fun rememberSetter(state: MutableState<Any?>, id: Int, composer: Composer): Any {
    val lambda: (Any?) -> Unit = when (id) {
        2 -> { value -> state.value = value }
        else -> throw IllegalArgumentException("rememberSetter: unknown merged-lambda id $id")
    }
    composer.updateRememberedValue(lambda)
    return lambda
}
