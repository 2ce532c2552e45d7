package app.groups

import androidx.compose.runtime.Composer

/**
 * ComposerImpl's own (private) `end(isNode)`, which R8 code calls directly: false closes a replaceable
 * group, true a node. The private member is invisible, so Kotlin resolves `composerImpl.end(false)` to
 * this extension (import app.groups.end).
 */
fun Composer.end(isNode: Boolean) {
    if (isNode) endNode() else endReplaceableGroup()
}
