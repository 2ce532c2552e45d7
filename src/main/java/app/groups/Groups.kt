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

/** Closes an inlined Box/Row/Column: one `end(isNode)` per flag (false = endReplaceableGroup, true = endNode). */
fun endNode(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
    for (isNode in booleanArrayOf(first, second, third, fourth)) composer.end(isNode)
}

/** The `SetCompositeKeyHash` branch of an inlined Layout: store the hash in the slot just read and apply it to the node. */
fun <T> updateKeyHash(hash: Int, composer: Composer, value: Int, setter: T.(Int) -> Unit) {
    composer.updateRememberedValue(value)
    composer.apply(value, setter)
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
