/*
 * Provides the composable bodies of a capture menu, with caseId selecting one of three. Case 2
 * shows a full-screen CaptureMenuScreen and remembers a back action and a menu action keyed on the
 * shared MutableState and onClick. Case 1 draws a rounded Surface card whose content is a new
 * case-0 instance of this class with the same three callbacks. Case 0 fills the card with a box
 * holding a close button and a centered column of logo, message and two outlined buttons.
 */
package app.capture2

import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.auth.MenuActionLambda
import app.bridge.CaptureCalls
import app.colors.Colors
import app.groups.columnPolicy
import app.groups.end
import app.groups.endNode
import app.groups.rememberAction
import app.groups.startContent
import app.groups.updateKeyHash
import androidx.compose.runtime.invalidApplier
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import app.bridge.FoundationCalls
import app.bridge.Material3Calls
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.Updater
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Arrangement

class MenuContentLambda : Function2<Any?, Any?, Any?> {
    val caseId: Int
    val onClick: Function0<Any?>
    /**
     * firstAction and secondAction hold the two button callbacks in cases 0 and 1, and a MenuState
     * and a MutableState in case 2. render casts them per case, so a mismatched type fails with
     * ClassCastException.
     */
    val firstAction: Any?
    val secondAction: Any?

    constructor(
        onClickAction: Function0<Any?>,
        first: Function0<Any?>,
        second: Function0<Any?>,
        caseIdValue: Int,
    ) {
        caseId = caseIdValue
        onClick = onClickAction
        firstAction = first
        secondAction = second
    }

    constructor(
        viewModel: MenuState,
        state: MutableState<Any?>,
        onClickAction: Function0<Any?>,
    ) {
        // The second constructor always selects case 2, which is the only case that reads a
        // MenuState.
        caseId = 2
        firstAction = viewModel
        secondAction = state
        onClick = onClickAction
    }

    fun render(composer: Composer, changed: Int) {
        when (caseId) {
            0 -> {
                // When bits 0xb of changed equal 2, the caller reports that nothing changed. If
                // the composer is also skipping, the output of the previous pass is kept for the
                // whole group instead of the layout being rebuilt.
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val boxModifier = Modifier.fillMaxWidth()
                val closeAction = onClick
                val firstButtonAction = firstAction as Function0<Any?>
                val secondButtonAction = secondAction as Function0<Any?>
                val composerImpl = composer as ComposerImpl

                // Outer box with the close button in its top end corner
                composerImpl.startReplaceableGroup(733328855)
                // The box aligns its children TopStart with propagateMinConstraints false, and a
                // child can override this with its own align modifier.
                val boxPolicy = FoundationCalls.rememberBoxMeasurePolicy(Alignment.TopStart, false, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val boxKeyHash = composerImpl.compoundKeyHash
                val boxLocals = composerImpl.currentCompositionLocalMap
                val factory = ComposeUiNode.Constructor
                val boxContent = FoundationCalls.modifierMaterializerOf(boxModifier)
                val hasApplier = composerImpl.applier is Applier<*>
                if (!hasApplier) {
                    invalidApplier()
                }
                // On first composition (inserting), a new layout node is created from
                // ComposeUiNode.Constructor; on later passes the existing node is used again
                // rather than recreated.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                // The measure policy and the resolved composition locals are written into the node
                // through Updater before any children are emitted.
                Updater<ComposeUiNode>(composerImpl).set(boxPolicy, setMeasurePolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composerImpl).set(boxLocals, setLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The composite key hash is pushed to the node only on insertion or when the
                // remembered hash differs from the current one.
                if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
                    updateKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                }
                // startContent receives the materialized modifier content and the child group key
                // 2058660585, which every container in this file uses.
                startContent(composerImpl, boxContent, composerImpl, 0, 2058660585)
                // Alignment.TopEnd from the box scope puts the close button in the top end corner,
                // even though the box default is TopStart.
                val topEnd = with(BoxScopeInstance) { Modifier.align(Alignment.TopEnd) }
                // This 24 dp spacing is reused for the close button inset, the column's vertical
                // padding, the text's side padding and the gap between the buttons.
                val spacing = 24f
                // The close button is a 36 dp circle inset 24 dp from the top and end edges. It is
                // drawn on the overlay color at 85% alpha and calls onClick.
                Material3Calls.IconButton(
                    closeAction,
                    topEnd.padding(top = spacing.dp, end = spacing.dp).size(36.dp).clip(CircleShape)
                        .background(Colors.withAlpha(Colors.overlay, 0.85f)),
                    false, null, null,
                    MenuContentParts.closeIcon, composerImpl, 196608, 28,
                )

                // Centered column with logo, message and buttons
                val columnModifier = Modifier.fillMaxWidth().padding(top = spacing.dp, bottom = spacing.dp)
                val centered = Alignment.CenterHorizontally
                // columnPolicy is given the 24f spacing, CenterHorizontally and the group keys
                // -483455358 and -1323940314, which the button column below opens explicitly. It
                // returns this column's measure policy.
                val columnLayoutPolicy = columnPolicy(spacing, composerImpl, -483455358, centered, composerImpl, -1323940314)
                val columnKeyHash = composerImpl.compoundKeyHash
                val columnLocals = composerImpl.currentCompositionLocalMap
                val columnContent = FoundationCalls.modifierMaterializerOf(columnModifier)
                if (!hasApplier) {
                    invalidApplier()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composerImpl).set(columnLayoutPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composerImpl).set(columnLocals, setLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                    updateKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                startContent(composerImpl, columnContent, composerImpl, 0, 2058660585)
                // The logo is a fixed 128 dp square at the top of the centered column.
                MenuStyle.Logo(Modifier.size(128.dp), composerImpl, 6, 0)
                val message = MenuStyle.message
                val textModifier = Modifier.fillMaxWidth().padding(horizontal = spacing.dp)
                val fontSize = 16.sp
                val weight = FontWeight.SemiBold
                val family = FontFamily.SansSerif
                // The message is 16 sp SemiBold sans-serif text, start-aligned across the full
                // width less 24 dp on each side.
                Material3Calls.Text(
                    message, textModifier, Color(4284572001L).value.toLong(), fontSize.packedValue, null, weight, family,
                    0L, null, TextAlign.Start, 0L, 0, false, 0, 0, null, null, composerImpl, 200118, 0, 130448,
                )

                // Column with the two buttons
                val buttonsModifier = Modifier.fillMaxWidth().padding(horizontal = spacing.dp)
                val buttonSpacing = Arrangement.spacedBy(spacing.dp)
                composerImpl.startReplaceableGroup(-483455358)
                // This policy is built directly with 24 dp spacing and Start alignment. Because
                // both buttons fill the width, the 24 dp gap is what separates them.
                val buttonsPolicy = FoundationCalls.columnMeasurePolicy(buttonSpacing, Alignment.Start, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val buttonsKeyHash = composerImpl.compoundKeyHash
                val buttonsLocals = composerImpl.currentCompositionLocalMap
                val buttonsContent = FoundationCalls.modifierMaterializerOf(buttonsModifier)
                if (!hasApplier) {
                    invalidApplier()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composerImpl).set(buttonsPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composerImpl).set(buttonsLocals, setLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != buttonsKeyHash) {
                    updateKeyHash(buttonsKeyHash, composerImpl, buttonsKeyHash, setKeyHash)
                }
                startContent(composerImpl, buttonsContent, composerImpl, 0, 2058660585)
                // Both buttons share a 56 dp height, 8 dp rounded corners, a 2 dp border and
                // Colors.surface as their container; only their MenuStyle color differs.
                val buttonWidth = Modifier.fillMaxWidth()
                val buttonHeight = 56f
                val firstModifier = buttonWidth.height(buttonHeight.dp)
                val cornerRadius = 8f
                val firstShape = RoundedCornerShape(cornerRadius.dp)
                val borderWidth = 2f
                val firstColor = MenuStyle.primaryColor
                val firstBorder = BorderStroke(borderWidth.dp, firstColor)
                val container = Colors.surface
                // outlinedButtonColors takes the container color first and then the content color,
                // so the label is tinted with the same color as the border. Mask 12 leaves the two
                // disabled colors at their defaults.
                Material3Calls.OutlinedButton(
                    firstButtonAction, firstModifier, false, firstShape,
                    Material3Calls.outlinedButtonColors(container.value.toLong(), firstColor.value.toLong(), 0L, 0L, composerImpl, 0, 12),
                    null, firstBorder, null, null,
                    MenuContentParts.firstButtonLabel, composerImpl, 806879280, 420,
                )
                val secondModifier = Modifier.fillMaxWidth().height(buttonHeight.dp)
                val secondShape = RoundedCornerShape(cornerRadius.dp)
                val secondColor = MenuStyle.secondaryColor
                val secondBorder = BorderStroke(borderWidth.dp, secondColor)
                Material3Calls.OutlinedButton(
                    secondButtonAction, secondModifier, false, secondShape,
                    Material3Calls.outlinedButtonColors(container.value.toLong(), secondColor.value.toLong(), 0L, 0L, composerImpl, 0, 12),
                    null, secondBorder, null, null,
                    MenuContentParts.secondButtonLabel, composerImpl, 806879280, 420,
                )
                // The three endNode calls close, innermost first, the button column, the centered
                // column and the outer box opened above.
                endNode(composerImpl, false, true, false, false)
                endNode(composerImpl, false, true, false, false)
                endNode(composerImpl, false, true, false, false)
                return
            }
            1 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // The card content is a new case-0 instance built on each pass. composableLambda
                // with key 726922978 keeps one tracked lambda across recompositions and swaps in
                // the new instance.
                val fillWidth = Modifier.fillMaxWidth()
                val spacing = 16f
                // The card is inset 16 dp on each side, with 16 dp rounded corners on
                // Colors.surface. The values 4f and 10f sit in the tonal and shadow elevation
                // positions.
                Material3Calls.Surface(
                    fillWidth.padding(horizontal = spacing.dp),
                    RoundedCornerShape(spacing.dp),
                    Colors.surface.value.toLong(),
                    0L,
                    4f,
                    10f,
                    null,
                    composableLambda(
                        composer,
                        726922978,
                        true,
                        MenuContentLambda(onClick, firstAction as Function0<Any?>, secondAction as Function0<Any?>, 0),
                    ),
                    composer,
                    12804486,
                    72,
                )
                return
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // The title is read from the MenuState held in firstAction; secondAction is the
                // MutableState that both actions below depend on.
                val title = (firstAction as MenuState).title
                val composerImpl = composer as ComposerImpl
                // onBack is remembered in group -937985945 and is rebuilt through rememberAction
                // only when state changed or nothing is stored yet.
                composerImpl.startReplaceableGroup(-937985945)
                val state = secondAction as MutableState<Any?>
                val stateChanged = composerImpl.changed(state)
                val remembered = composerImpl.rememberedValue()
                val empty = Composer.Empty
                val onBack = (
                    if (stateChanged || remembered === empty) rememberAction(state, 7, composerImpl) else remembered
                    ) as Function0<Any?>
                composerImpl.end(false)
                val modifier = Modifier.fillMaxSize()
                val menu = MenuKind.MAIN_MENU
                composerImpl.startReplaceableGroup(-937985747)
                // The menu action depends on both state and onClick. The non-short-circuit or
                // makes both changed calls run on every pass, which keeps the slot positions the
                // same each time.
                val actionChanged = composerImpl.changed(state) or composerImpl.changedInstance(onClick)
                var action = composerImpl.rememberedValue()
                // A new MenuActionLambda is created and stored only when an input changed or the
                // slot is still empty; otherwise CaptureMenuScreen receives the same instance.
                if (actionChanged || action === empty) {
                    action = MenuActionLambda(onClick, 3, state)
                    composerImpl.updateRememberedValue(action)
                }
                val onMenu = action as Function0<Any?>
                composerImpl.end(false)
                // The screen always opens as MAIN_MENU and fills the available space.
                CaptureCalls.CaptureMenuScreen(title, onBack, modifier, menu, onMenu, composerImpl, 3456, 0)
                return
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any {
        render(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }
}
