/*
 * Provides two composable bodies selected by caseId, sharing one MutableState and four untyped
 * fields whose meaning depends on the case. Case 0 takes PaddingValues and lays out a column with
 * a search TextField bound to state, above a LazyColumn that TemplateListContent builds from the
 * template State, the selection and two callbacks. Any other case shows a TextButton, only while
 * ContentFlags.isVisible(state) holds, whose click runs FormResetAction over an AuthViewModel and
 * four form states. Both cases skip their work when the flags show no change and the composer is
 * skipping.
 */
package app.capture2

import androidx.compose.ui.Alignment
import app.auth2.AuthFieldDefaults
import app.auth2.AuthViewModel
import app.auth2.FormResetAction
import app.bridge.FoundationCalls
import app.capture3.ContentFlags
import app.groups.end
import app.groups.endNode
import app.groups.rememberSetter
import app.groups.updateKeyHash
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import app.lists.TemplateListContent
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import app.bridge.Material3Calls
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier

class ScreenContentLambda(
    val state: MutableState<Any?>,
    val fieldOne: Any?,
    val fieldTwo: Any?,
    val fieldThree: Any?,
    val fieldFour: Any?,
    val caseId: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        return when (caseId) {
            0 -> {
                val paddingValues = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When bits 0xe of changed say nothing about paddingValues, the composer compares
                // it with the last value: 4 marks it changed and 2 marks it unchanged. For
                // example, changed 0 with equal padding gives a dirty value of 2.
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if ((composer as ComposerImpl).changed(paddingValues)) 4 else 2)
                } else {
                    changed
                }
                // Masking with 0x5b and comparing to 18 means paddingValues is reported unchanged
                // and recomposition is not forced. Only then, and only if the composer is
                // skipping, is the whole body skipped.
                if ((dirty and 0x5b) == 18) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // The incoming PaddingValues are applied first, then a further 16 dp on each side
                // for the column.
                val filled = Modifier.fillMaxSize().padding(paddingValues)
                val spacing = 16f
                val columnModifier = filled.padding(horizontal = spacing.dp)
                val templates = fieldOne as State<*>
                val selection = fieldTwo as String
                val onSelect = fieldThree as Function1<Any?, Any?>
                val onDismiss = fieldFour as Function0<Any?>
                val composerImpl = composer as ComposerImpl

                // Column holding the search field and the list below it
                composerImpl.startReplaceableGroup(-483455358)
                val columnPolicy = FoundationCalls.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val keyHash = composerImpl.compoundKeyHash
                val locals = composerImpl.currentCompositionLocalMap
                val factory = ComposeUiNode.Constructor
                val content = FoundationCalls.modifierMaterializerOf(columnModifier)
                if (composerImpl.applier !is Applier<*>) {
                    invalidApplier()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composerImpl).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composerImpl).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                // The modifier content is invoked directly with a SkippableUpdater, and then group
                // 2058660585 is opened for the children.
                content.invoke(SkippableUpdater(composerImpl), composerImpl, 0)
                composerImpl.startReplaceableGroup(2058660585)

                // Reading state.value here subscribes this body to the query, so typing recomposes
                // it and the field shows the new text.
                val query = state.value as String
                val fieldModifier = Modifier.fillMaxWidth().padding(bottom = spacing.dp)
                // The change handler is remembered in group -1216113553 and is rebuilt through
                // rememberSetter only when state changed or nothing is stored yet.
                composerImpl.startReplaceableGroup(-1216113553)
                val stateChanged = composerImpl.changed(state)
                val remembered = composerImpl.rememberedValue()
                val empty = Composer.Empty
                val onQueryChange = (
                    if (stateChanged || remembered === empty) rememberSetter(state, 2, composerImpl) else remembered
                    ) as Function1<Any?, Any?>
                composerImpl.end(false)
                // The field spans the full width with 16 dp below it. The trailing icon is a
                // TrailingIconLambda over the same state, kept as one tracked lambda by key
                // -2105185534, and true sits in the singleLine position.
                Material3Calls.TextField(
                    query, onQueryChange, fieldModifier, false, false, null, null,
                    SearchFieldParts.placeholder, SearchFieldParts.leadingIcon,
                    composableLambda(composerImpl, -2105185534, true, TrailingIconLambda(state, 0)),
                    null, null, null, false, null, null, null, true,
                    0, 0, null, null, null, composerImpl, 918552960, 12582912, 0, 8256632,
                )

                val listSpacing = Arrangement.spacedBy(12.dp)
                composerImpl.startReplaceableGroup(-1216112434)
                // The list content is rebuilt when templates, selection, onSelect or onDismiss
                // changes. The non-short-circuit or runs all four checks on every pass, so the
                // slot positions stay aligned.
                val contentChanged = composerImpl.changed(templates) or composerImpl.changed(selection) or
                    composerImpl.changedInstance(onSelect) or composerImpl.changedInstance(onDismiss)
                var listContent = composerImpl.rememberedValue()
                if (contentChanged || listContent === empty) {
                    val created = TemplateListContent(templates, selection, onSelect, onDismiss, 6)
                    composerImpl.updateRememberedValue(created)
                    listContent = created
                }
                val listBody = listContent as Function1<Any?, Any?>
                composerImpl.end(false)
                FoundationCalls.LazyColumn(null, null, null, false, listSpacing, null, null, false, listBody, composerImpl, 24576, 239)
                // This single endNode closes the column node opened above.
                endNode(composerImpl, false, true, false, false)
                Unit
            }
            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // p1 is ignored here. When bits 0x51 of changed equal 16 and the composer is
                // skipping, the button group is skipped.
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // The button is emitted only while ContentFlags.isVisible(state) is true;
                // otherwise this body draws nothing.
                if (ContentFlags.isVisible(state)) {
                    // fieldOne must be an AuthViewModel and fields two to four must be
                    // MutableState objects, or the casts throw ClassCastException when this runs.
                    // The value types inside those states are not checked here.
                    Material3Calls.TextButton(
                        FormResetAction(
                            fieldOne as AuthViewModel,
                            state as MutableState<Boolean>,
                            fieldTwo as MutableState<String>,
                            fieldThree as MutableState<String>,
                            fieldFour as MutableState<Boolean>,
                        ),
                        null, false, null, null, null, null, null, null,
                        AuthFieldDefaults.submitIcon, composer, 805306368, 510,
                    )
                }
                Unit
            }
        }
    }
}
