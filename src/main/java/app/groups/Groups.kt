package app.groups

import androidx.compose.runtime.Composer

// R8 outlines that the decompiled Compose code calls; each is the exact sequence of Composer calls
// the Compose compiler emitted inline.

/** Closes an inlined Box/Row/Column: one `end(isNode)` per flag (false = endReplaceableGroup, true = endNode). */
fun endNode(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
    for (isNode in booleanArrayOf(first, second, third, fourth)) {
        if (isNode) composer.endNode() else composer.endReplaceableGroup()
    }
}

/** The `SetCompositeKeyHash` branch of an inlined Layout: store the hash in the slot just read and apply it to the node. */
fun <T> updateKeyHash(hash: Int, composer: Composer, value: Int, setter: T.(Int) -> Unit) {
    composer.updateRememberedValue(value)
    composer.apply(value, setter)
}

/**
 * ComposerImpl's own (private) `end(isNode)`, which R8 code calls directly: false closes a replaceable
 * group, true a node. The private member is invisible, so Kotlin resolves `composerImpl.end(false)` to
 * this extension (import app.groups.end).
 */
fun Composer.end(isNode: Boolean) {
    if (isNode) endNode() else endReplaceableGroup()
}
