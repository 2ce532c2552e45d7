/*
 * Helpers that perform fixed sequences of Composer calls for inline layouts and for remembered
 * lambdas. The group helpers open and close replaceable groups and nodes, so every start made by
 * columnPolicy or startContent must be closed later, for example through endNode, in reverse
 * nesting order. The remember helpers each build a value, write it into the current slot with
 * updateRememberedValue and return it. They are only the write half of remember, and the slot read
 * happens in the caller.
 */
package app.groups

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.bridge.FoundationCalls
import app.ui.StateUpdater

// R8 outlines and private ComposerImpl members that the decompiled Compose code calls.

/**
 * ComposerImpl's own (private) `end(isNode)`, which R8 code calls directly: false closes a replaceable
 * group, true a node. The private member is invisible, so Kotlin resolves `composerImpl.end(false)` to
 * this extension (import app.groups.end).
 */
fun Composer.end(isNode: Boolean) {
    if (isNode) endNode() else endReplaceableGroup()
}

/** R8 outline closing an inlined Box/Row/Column: one end(isNode) per flag. */
fun endNode(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
    // Closes in argument order, first to fourth, so (false, false, true, false) ends a group, a
    // group, a node and then a group.
    for (isNode in booleanArrayOf(first, second, third, fourth)) composer.end(isNode)
}

/** R8 outline: Arrangement.spacedBy(spacing), the Column's replaceable group, its measure policy and the Layout's group. */
fun columnPolicy(spacing: Float, composer: Composer, columnKey: Int, alignment: Alignment.Horizontal, layoutComposer: Composer, layoutKey: Int): MeasurePolicy {
    val arrangement = Arrangement.spacedBy(spacing.dp)
    // Both groups stay open on return: the caller must end the layout group on layoutComposer and
    // the column group on composer.
    composer.startReplaceableGroup(columnKey)
    val policy = FoundationCalls.columnMeasurePolicy(arrangement, alignment, composer)
    layoutComposer.startReplaceableGroup(layoutKey)
    return policy
}

/** R8 outline: runs an inlined Layout's `skippableUpdate` materializer, then opens the content group (key). */
internal fun startContent(composer: Composer, materializer: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit>, content: Composer, changed: Int, key: Int) {
    // The updater wraps the first composer, while the materializer composes into content. The
    // content group stays open for the caller.
    materializer.invoke(SkippableUpdater(composer), content, changed)
    content.startReplaceableGroup(key)
}

/** R8 outline, the `SetCompositeKeyHash` branch of an inlined Layout: stores the hash in the slot just read and applies it to the node. */
fun <T> updateKeyHash(hash: Int, composer: Composer, value: Int, setter: T.(Int) -> Unit) {
    // The value is first kept in the current slot, then applied to the node under construction
    // through setter.
    composer.updateRememberedValue(value)
    composer.apply(value, setter)
}

/** Creates R8's merged lambda `(state, id)` and remembers it; id 7 dismisses: `{ state.value = false }`. */
fun rememberAction(state: androidx.compose.runtime.MutableState<Any?>, id: Int, composer: Composer): Function0<Any?> {
    // Any id other than 7 throws IllegalArgumentException before anything is remembered.
    require(id == 7) { "rememberAction: unknown merged-lambda id $id" }
    val action: Function0<Any?> = { state.value = false }
    composer.updateRememberedValue(action)
    return action
}

/** Creates R8's merged lambda `(state, id)` and remembers it (the write half of `remember(state) { ... }`); id 2 is `{ state.value = it }`. */
fun rememberSetter(state: MutableState<Any?>, id: Int, composer: Composer): Any {
    // Only id 2 is known; any other id throws before the slot is written.
    val lambda: (Any?) -> Unit = when (id) {
        2 -> { value -> state.value = value }
        else -> throw IllegalArgumentException("rememberSetter: unknown merged-lambda id $id")
    }
    // Stored before returning, so later compositions read this same instance from the slot.
    composer.updateRememberedValue(lambda)
    return lambda
}

/** The write half of `remember(state) { StateUpdater(state, kind) }`: builds the handler and stores it in the slot. */
fun rememberStateUpdater(state: MutableState<*>, kind: Int, composer: Composer): StateUpdater {
    // The unchecked cast only changes the static type; StateUpdater receives the same holder.
    @Suppress("UNCHECKED_CAST")
    val handler = StateUpdater(state as MutableState<Any?>, kind)
    composer.updateRememberedValue(handler)
    return handler
}

/** The write half of `remember(state) { ... }` for the Function0 of ShareOptionsLambda's id 0 (kind 5; its body is not in the tree). */
fun rememberItemAction(state: MutableState<*>, kind: Int, composer: Composer): () -> Unit {
    val action: () -> Unit = {}
    composer.updateRememberedValue(action)
    return action
}
