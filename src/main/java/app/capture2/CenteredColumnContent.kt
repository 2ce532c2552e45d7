/*
 * Draws a screen as a full-size Material3 surface containing a box with the state-driven content
 * and an icon button wired to onBack. One class serves both layers. Any component other than 0
 * draws the surface and passes a new instance with component 0 as its body. That inner instance
 * builds the box node by hand through the Composer. Each layer skips its work when the composer
 * reports nothing changed.
 */
package app.capture2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.Modifier
import app.bridge.FoundationCalls
import androidx.compose.runtime.internal.composableLambda
import app.bridge.Material3Calls
import androidx.compose.runtime.Updater
import app.groups.endNode
import app.groups.updateKeyHash
import app.bridge.CaptureCalls
import app.groups.startContent

/**
 * Holds the state and back callback that both layers pass along. Extending Lambda with arity 2 and
 * implementing Function2 lets an instance be handed to composableLambda as composable content.
 */
class CenteredColumnContent(
    val state: ViewState,
    val onBack: () -> Unit,
    val component: Int) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, changed: Int) {
        render(composer, changed)
    }

    fun render(composer: Composer?, changed: Int) {
        when (component) {
            0 -> {
                // The group is skipped only when the masked change flags equal 2 and the composer
                // is skipping. A null composer fails with NullPointerException at the first !!
                // that is evaluated.
                if ((changed and 0xB) != 2 || !composer!!.skipping) {
                    val modifier = Modifier.fillMaxSize()
                    // Full-size box layout: measure policy, layout node and its properties
                    composer!!.startReplaceableGroup(733328855)
                    // TopStart is the default position for children. A child that needs another
                    // corner sets its own alignment, as the icon button does with TopEnd.
                    val measurePolicy = FoundationCalls.rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    // The key hash and composition locals are read before the node starts, so they
                    // belong to this position in the composition and are written into the node
                    // below.
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val materialized = FoundationCalls.modifierMaterializerOf(modifier)
                    // A node is only created or reused once the applier is confirmed to be an
                    // Applier. Otherwise invalidApplier is called and the branch ends in an
                    // exception.
                    if (composer.applier !is Applier<*>) {
                        androidx.compose.runtime.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    // A new node is created only while inserting, as on first composition. On
                    // recomposition the existing node is reused, and Updater.set writes a value
                    // only when inserting or when it differs from the remembered one.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written on insert or when the remembered value differs from
                    // the current hash; otherwise the write is skipped.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        updateKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    startContent(composer, materialized, composer, 0, 2058660585)
                    val boxScope = androidx.compose.foundation.layout.BoxScopeInstance
                    // Children are emitted in order, so this content is the first child and the
                    // icon button is the later one in the box.
                    CaptureCalls.StateContent(state, Modifier.fillMaxSize(), onBack, composer, 56, 0)
                    // Icon button laid over the content, aligned inside the box
                    Material3Calls.IconButton(
                        onBack,
                        with(boxScope) { Modifier.align(Alignment.TopEnd) }.padding(16.dp),
                        false, null, null, CornerButtonIcon.content, composer, 196608, 28
                    )
                    // Runs after both children, so the node's content is complete before it is
                    // closed.
                    endNode(composer, false, true, false, false)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                if ((changed and 0xB) != 2 || !composer!!.skipping) {
                    val modifier = Modifier.fillMaxSize()
                    // The surface body is a fresh instance with component 0. The fixed key lets
                    // composableLambda find the same remembered lambda at this spot on
                    // recomposition.
                    Material3Calls.Surface(
                        modifier, null, 0L, 0L, 0.0f, 0.0f, null,
                        composableLambda(composer!!, -92525288, true, CenteredColumnContent(state, onBack, 0)),
                        composer, 12582918, 126
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
