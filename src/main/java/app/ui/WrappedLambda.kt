/*
 * Implements a three-argument function whose behaviour is chosen by kind, with captured and extra
 * cast at the point of use to whatever that kind needs. One kind applies a resolved typeface span
 * to a range of a Spannable. The others run inside Compose: they build an indication or
 * press-handling modifier, emit a display-settings sheet, a SheetModelSheet or a setting card, or
 * compose a sign-in button's progress indicator and label. The composable paths drive a
 * ComposerImpl by hand, so each startReplaceableGroup needs its matching end in reverse order.
 * Each layout node follows the same sequence: applier check, startReusableNode, createNode or
 * useNode, Updater writes, key hash, startContent, then endNode.
 */
package app.ui

import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.material3.Typography
import androidx.compose.material3.LocalTypography
import androidx.compose.runtime.ProvidableCompositionLocal
import app.capture.CaptureShareConfiguration
import app.capture.OverridableSetting
import app.capture.SheetModel
import app.capture2.SettingCardComposables
import app.capture2.SettingsSheetComposables
import app.groups.end
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import app.bridge.FoundationCalls
import app.bridge.Material3Calls
import app.bridge.RuntimeCalls
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.groups.endNode
import app.groups.startContent
import app.groups.updateKeyHash
import app.groups.rememberStateUpdater
import app.capture.SheetModelSheet

// Three-argument lambda whose behaviour is selected by [kind].
class WrappedLambda(
    @JvmField val captured: Any?,
    @JvmField val kind: Int,
    @JvmField val extra: Any?,
) : kotlin.jvm.internal.Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * For the composable kinds, o1 is the Composer and o2 the changed bitmask. For kind 2, o is a
     * SpanStyle and o1 and o2 are the start and end offsets. Each branch casts its arguments
     * directly, so a wrong type throws ClassCastException instead of returning. Kinds 0 and 1
     * return a Modifier, and every other kind returns Unit.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        // Shared return value for each branch that emits UI or changes a span instead of producing
        // a Modifier.
        val unit = Unit
        // Kinds 0 and 1 both return the modifier from createModifier, which separates 0 from every
        // other kind. Kinds 3, 4 and 5 go to addSheetContent, which separates 3, 4 and everything
        // else. Any kind outside 0..5 falls through to the sign-in label and expects captured and
        // extra to be MutableState.
        return when (kind) {
            0 -> {
                val modifier = o as androidx.compose.ui.Modifier
                val composer = o1 as androidx.compose.runtime.Composer
                (o2 as Number).toInt()
                // The changed flags in o2 are converted and then dropped, so createModifier runs
                // in full on every call. The conversion still throws if o2 is not a Number.
                createModifier(modifier, composer)
            }
            // For kind 1, captured must be a Function1 and extra a MutableInteractionSource. For
            // kind 0, captured is a nullable Indication and extra an InteractionSource. Neither is
            // checked until createModifier casts them.
            1 -> {
                val modifier = o as androidx.compose.ui.Modifier
                val composer = o1 as androidx.compose.runtime.Composer
                (o2 as Number).toInt()
                createModifier(modifier, composer)
            }
            2 -> {
                val spanStyle = o as androidx.compose.ui.text.SpanStyle
                // The offsets arrive as Numbers, so a boxed Int or Long both work. The span covers
                // start inclusive to end exclusive, and the platform Spannable implementations
                // reject offsets outside the text or an end before the start.
                val start = (o1 as Number).toInt()
                val end = (o2 as Number).toInt()
                val span = captured as Spannable
                // The resolver is called with family, weight, style and synthesis in that order.
                // Its result must be a Typeface, or the cast throws before any span is set.
                val resolveTypeface = extra as Function4<Any?, Any?, Any?, Any?, Any?>
                // Unset style fields fall back to defaults: weight FontWeight.Normal, style 0 and synthesis
                // 1. A span style with none of them set still resolves a typeface.
                val fontWeight = spanStyle.fontWeight ?: androidx.compose.ui.text.font.FontWeight.Normal
                val fontStyle = androidx.compose.ui.text.font.FontStyle(spanStyle.fontStyle?.value ?: 0)
                val fontSynthesis = androidx.compose.ui.text.font.FontSynthesis(spanStyle.fontSynthesis?.value ?: 1)
                // spanStyle.fontFamily is passed through unchanged, so a style without a family
                // hands null to the resolver.
                val typeface = resolveTypeface.invoke(spanStyle.fontFamily, fontWeight, fontStyle, fontSynthesis) as Typeface
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the range
                // outside the span. Example: start 2 and end 5 on "abcdefg" style "cde", and text
                // inserted right before "c" stays unstyled.
                span.setSpan(androidx.compose.ui.text.android.style.TypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                unit
            }
            // The ColumnScope in o is cast and passed on. changed keeps all of o2's bits, so
            // addSheetContent can apply its own skip test.
            3 -> {
                addSheetContent(o as androidx.compose.foundation.layout.ColumnScope, o1 as androidx.compose.runtime.Composer, (o2 as Number).toInt())
                unit
            }
            4 -> {
                addSheetContent(o as androidx.compose.foundation.layout.ColumnScope, o1 as androidx.compose.runtime.Composer, (o2 as Number).toInt())
                unit
            }
            5 -> {
                addSheetContent(o as androidx.compose.foundation.layout.ColumnScope, o1 as androidx.compose.runtime.Composer, (o2 as Number).toInt())
                unit
            }
            else -> {
                // o is not cast in this branch, so the caller may pass any value for it. Only the
                // composer and the changed flags are read from the arguments.
                val composer = o1 as androidx.compose.runtime.Composer
                val changed = (o2 as Number).toInt()
                // Worked example: changed = 16 gives 16 and 0x51 = 16, so a skipping composer
                // jumps to the group end and nothing is emitted. changed = 18 also gives 16.
                // changed = 17 gives 17 and changed = 80 gives 80, so both compose in full even
                // while skipping.
                if ((changed and 0x51) == 16) {
                    val impl = composer as androidx.compose.runtime.ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return unit
                    }
                }
                // The composer is cast to ComposerImpl on every non-skipped pass, so any other
                // Composer implementation throws before anything is emitted.
                val impl = composer as androidx.compose.runtime.ComposerImpl
                // This group wraps the conditional indicator and spacer, so the slots written by
                // the Text below keep the same position whether or not the indicator is present.
                impl.startReplaceableGroup(375488688)
                val submitting = captured as androidx.compose.runtime.MutableState<*>
                // The 16-unit indicator and the 8-unit gap appear only while g(submitting) holds.
                // The startReplaceableGroup call before this block and the end(false) call after it run either way.
                if (app.login.LoginUtils.readLoading(submitting)) {
                    val modifierCompanion = androidx.compose.ui.Modifier
                    // The indicator colour is read from LocalColorScheme's onPrimary on each pass,
                    // so it follows the current theme. The Color's packed value is passed as a
                    // Long.
                    Material3Calls.CircularProgressIndicator(
                        modifierCompanion.size(16.dp),
                        ((impl.consume(androidx.compose.material3.LocalColorScheme) as androidx.compose.material3.ColorScheme).onPrimary).value.toLong(),
                        2f, 0L, 0, impl, 390, 24
                    )
                    // The spacer separates the indicator from the label that follows it in the
                    // same parent.
                    FoundationCalls.Spacer(modifierCompanion.width(8.dp), impl, 6)
                }
                impl.end(false)
                // The label is recomputed on every non-skipped pass from the two states. Example:
                // loading true with verification false gives "Signing In...", loading false with
                // verification true gives "Verify Account", and both false gives "Sign In".
                Material3Calls.Text(
                    when {
                        // The combined case must stay first, or "Signing In..." would hide
                        // "Verifying...". Every path through these tests casts extra, so extra
                        // must be a MutableState whenever this branch runs.
                        app.login.LoginUtils.readLoading(submitting) && app.login.LoginUtils.readNeedsVerification(extra as androidx.compose.runtime.MutableState<*>) -> "Verifying..."
                        // readLoading is evaluated again in each test instead of once. Within one
                        // pass it has to return the same value the indicator test saw, or the
                        // indicator and the label can disagree.
                        app.login.LoginUtils.readLoading(submitting) -> "Signing In..."
                        app.login.LoginUtils.readNeedsVerification(extra as androidx.compose.runtime.MutableState<*>) -> "Verify Account"
                        else -> "Sign In"
                    },
                    null, 0L, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, impl, 0, 0, 131070
                )
                unit
            }
        }
    }

    /**
     * Only kinds 0 and 1 reach this method. Kind 0 builds an IndicationModifier from an indication instance. Any
     * other kind builds the modifier from a remembered scope, a remembered state holder, captured
     * as Function1 and extra as MutableInteractionSource. composer must be a ComposerImpl, or the cast throws.
     */
    fun createModifier(modifier: androidx.compose.ui.Modifier, composer: androidx.compose.runtime.Composer): androidx.compose.ui.Modifier {
        // Composer.Empty is the sentinel that rememberedValue returns for a slot never written.
        // The checks below compare against it by identity.
        val empty = androidx.compose.runtime.Composer.Empty
        return when (kind) {
            0 -> {
                val impl = composer as androidx.compose.runtime.ComposerImpl
                // The groups nest strictly. -353972293 opens here and closes at the second
                // end(false), after the inner 1157296644 group has closed. Swapping those two end
                // calls would misalign the slot table.
                impl.startReplaceableGroup(-353972293)
                // A null indication falls back to NoIndication, so captured may be null here.
                val indication = captured as androidx.compose.foundation.Indication?
                val instance = FoundationCalls.rememberUpdatedInstance(indication ?: NoIndication, extra as androidx.compose.foundation.interaction.InteractionSource, impl)
                impl.startReplaceableGroup(1157296644)
                // impl.changed compares instance with the value stored in the next slot and
                // records the new one. It must run exactly once per pass, before rememberedValue
                // reads the following slot.
                val changed = impl.changed(instance)
                var cached = impl.rememberedValue()
                // The cached value is replaced when impl.changed reports that instance changed or the
                // slot still holds the empty sentinel. It is then stored with updateRememberedValue, so later passes
                // reuse it until instance changes.
                if (changed || cached === empty) {
                    cached = IndicationModifier(instance)
                    impl.updateRememberedValue(cached)
                }
                impl.end(false)
                // The returned modifier is the cached IndicationModifier itself. An unchanged
                // instance therefore yields the same object on later passes, and modifier
                // comparison downstream sees no change.
                val result = cached as IndicationModifier
                impl.end(false)
                result
            }
            else -> {
                // Three groups open here. -102778667 spans the whole branch, 773894976 encloses
                // only the scope lookup, and the first -492369756 covers the scope's remember
                // slot. They close innermost first.
                val impl = composer as androidx.compose.runtime.ComposerImpl
                impl.startReplaceableGroup(-102778667)
                impl.startReplaceableGroup(773894976)
                impl.startReplaceableGroup(-492369756)
                var scopeHolder = impl.rememberedValue()
                if (scopeHolder === empty) {
                    // The scope is created only on the first pass for this slot. It is wrapped in
                    // CompositionScopedCoroutineScopeCanceller, as rememberCoroutineScope does, so
                    // the runtime can cancel it when the slot leaves composition.
                    val coroutineContext: kotlinx.coroutines.CoroutineScope = app.login.LoginUtils.createCompositionCoroutineScope(impl)
                    val holder = androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller(coroutineContext)
                    impl.updateRememberedValue(holder)
                    scopeHolder = holder
                }
                impl.end(false)
                // Later passes get the same scope object back from the holder, so coroutines
                // launched from the pointer block outlive recomposition.
                val scope: kotlinx.coroutines.CoroutineScope = (scopeHolder as androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller).coroutineScope
                impl.end(false)
                impl.startReplaceableGroup(-492369756)
                var stateHolder = impl.rememberedValue()
                if (stateHolder === empty) {
                    // The interaction state starts as null and is created once. The same
                    // MutableState instance is handed to both the dispose effect and the pointer
                    // block below.
                    stateHolder = androidx.compose.runtime.mutableStateOf(null)
                    impl.updateRememberedValue(stateHolder)
                }
                impl.end(false)
                val interactionState = stateHolder as androidx.compose.runtime.MutableState<*>
                // rememberUpdatedState keeps the newest captured callback in a State, so code
                // holding latestCallback reads the current Function1 even after recomposition
                // supplies a new lambda.
                val latestCallback = RuntimeCalls.rememberUpdatedState(captured as Function1<*, *>, impl)
                val interactionSource = extra as androidx.compose.foundation.interaction.MutableInteractionSource
                impl.startReplaceableGroup(511388516)
                // The non-short-circuit `or` makes impl.changed run for both interactionState and
                // interactionSource on every pass. With `||`, the second call would be skipped
                // whenever the first one reports a change.
                val changed = impl.changed(interactionState) or impl.changed(interactionSource)
                // This slot follows the two changed calls in the same group, so it holds the
                // effect lambda stored by the previous pass.
                var disposeEffect = impl.rememberedValue()
                // The effect is rebuilt when either input changed or the slot is still empty, so a
                // new interactionSource always gets an effect built from it before LoginUtils.disposableEffectForKey
                // receives it.
                if (changed || disposeEffect === empty) {
                    disposeEffect = FoundationCalls.tapPressDisposeEffect(interactionState, interactionSource)
                    impl.updateRememberedValue(disposeEffect)
                }
                impl.end(false)
                app.login.LoginUtils.disposableEffectForKey(interactionSource, disposeEffect as androidx.compose.runtime.DisposableEffectScope.() -> androidx.compose.runtime.DisposableEffectResult, impl)
                // The pointer block is rebuilt on each pass from the remembered scope, interaction
                // state and callback holder, so it refers to the same objects across
                // recompositions.
                val result = FoundationCalls.pointerInput(
                    androidx.compose.ui.Modifier, interactionSource,
                    FoundationCalls.tapPressPointerBlock(scope, interactionState, interactionSource, latestCallback, null)
                )
                // Closes -102778667, the last group still open from this branch.
                impl.end(false)
                result
            }
        }
    }

    /**
     * Builds the sheet body chosen by kind: kind 3 the display-settings form, kind 4 a
     * SheetModelSheet, and any other kind a setting card. Each branch first applies the same skip
     * test on changed, then casts captured and extra to what it needs. composer must be a
     * ComposerImpl whenever a branch skips or emits layout nodes itself.
     */
    fun addSheetContent(scope: androidx.compose.foundation.layout.ColumnScope, composer: androidx.compose.runtime.Composer, changed: Int) {
        // RowScopeInstance supplies weight outside a Row lambda. The weights it creates take
        // effect only on children of the rows emitted below.
        val rowScope = androidx.compose.foundation.layout.RowScopeInstance
        val centerVertically: androidx.compose.ui.Alignment.Vertical = androidx.compose.ui.Alignment.CenterVertically
        val start: androidx.compose.ui.Alignment.Horizontal = androidx.compose.ui.Alignment.Start
        val modifierCompanion = androidx.compose.ui.Modifier
        when (kind) {
            3 -> {
                // This is the same test as in E. Only when bit 0x10 is set, bits 0x01 and 0x40 are
                // clear, and impl.skipping is true does the sheet return early without emitting
                // anything.
                if ((changed and 0x51) == 16) {
                    val impl = composer as androidx.compose.runtime.ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // verticalScroll comes before padding, so the 24 by 16 padding sits inside the
                // scrolling content and moves with it instead of framing the viewport.
                val contentModifier = modifierCompanion.fillMaxWidth().verticalScroll(FoundationCalls.rememberScrollState(composer))
                    .padding(horizontal = 24.dp, vertical = 16.dp)
                val top: androidx.compose.foundation.layout.Arrangement.Horizontal = androidx.compose.foundation.layout.Arrangement.Start
                // Every direct child of the column, which means headings, toggles, fields and the
                // closing spacer, gets 20 units of space before the next one.
                val spacing = androidx.compose.foundation.layout.Arrangement.spacedBy(androidx.compose.ui.unit.Dp(20f))
                val settingsState = captured as androidx.compose.runtime.MutableState<*>
                // extra is handed to TextButton together with the close icon beside the "Display
                // Settings" title. A non-Function0 value throws here, before any layout is emitted.
                val onClose = extra as () -> Unit
                val impl = composer as androidx.compose.runtime.ComposerImpl
                // -483455358 and -1323940314 are the column's outer groups. They stay open across
                // all the rows and close in the final four end calls, together with the node and
                // its content level.
                impl.startReplaceableGroup(-483455358)
                val columnPolicy = FoundationCalls.columnMeasurePolicy(spacing, start, impl)
                impl.startReplaceableGroup(-1323940314)
                // The key hash and locals are captured before the node is created or reused, so
                // they describe this position. The Updater calls then write them onto the node.
                val columnHash = impl.compoundKeyHash
                val columnLocals = impl.currentCompositionLocalMap
                val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                val columnContent = FoundationCalls.modifierMaterializerOf(contentModifier)
                // hasApplier is computed once and reused for the nested header row, since every
                // node here goes through this composer's single applier.
                val hasApplier = impl.applier is androidx.compose.runtime.Applier<*>
                // The applier must be a Applier before any node is emitted. Otherwise invalidApplier()
                // runs and the method throws NullPointerException. The same check is repeated
                // before every nested layout below.
                if (!hasApplier) {
                    androidx.compose.runtime.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                // When impl.inserting is true, a node is created from nodeFactory. Otherwise useNode is called
                // instead.
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                // Updater.set runs the setter on the current node only when inserting or when the
                // value differs from the last one recorded. An unchanged measure policy or locals
                // map is therefore not reapplied.
                Updater<ComposeUiNode>(impl).set(columnPolicy, setMeasurePolicy)
                val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(impl).set(columnLocals, setLocals)
                val setHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                // The hash is written only when impl.inserting is true or the stored value differs from
                // columnHash, so an unchanged hash is not written again.
                if (impl.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(impl.rememberedValue(), columnHash)) {
                    updateKeyHash(columnHash, impl, columnHash, setHash)
                }
                startContent(impl, columnContent, impl, 0, 2058660585)
                // The header fills the width, so the weighted title can take all the space left
                // after the close button.
                val headerModifier = modifierCompanion.fillMaxWidth()
                impl.startReplaceableGroup(693286680)
                val headerPolicy = FoundationCalls.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, centerVertically, impl)
                impl.startReplaceableGroup(-1323940314)
                val headerHash = impl.compoundKeyHash
                val headerLocals = impl.currentCompositionLocalMap
                val headerContent = FoundationCalls.modifierMaterializerOf(headerModifier)
                if (!hasApplier) {
                    androidx.compose.runtime.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                Updater<ComposeUiNode>(impl).set(headerPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(impl).set(headerLocals, setLocals)
                if (impl.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(impl.rememberedValue(), headerHash)) {
                    updateKeyHash(headerHash, impl, headerHash, setHash)
                }
                startContent(impl, headerContent, impl, 0, 2058660585)
                val typographyLocal: ProvidableCompositionLocal<*> = LocalTypography
                // Typography is consumed from LocalTypography on each pass. The title uses
                // headlineSmall and the section headings use titleMedium.
                val titleStyle = (impl.consume(typographyLocal) as Typography).headlineSmall
                Material3Calls.Text(
                    "Display Settings", with(rowScope) { androidx.compose.ui.Modifier.weight(1f) }, 0L, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, titleStyle, impl, 6, 0, 65532
                )
                // onClose is the Function0 cast from extra above. The button shows
                // SettingsSheetComposables.closeIcon as its content.
                Material3Calls.TextButton(
                    onClose, null, false, null, null, null, null, null,
                    null, SettingsSheetComposables.closeIcon, impl, 805306368, 510
                )
                // Closes the header row's node and groups before the section heading is emitted
                // into the column.
                endNode(impl, false, true, false, false)
                Material3Calls.Text(
                    "Geospatial", null, 0L, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null,
                    (impl.consume(typographyLocal) as Typography).titleMedium, impl, 6, 0, 65534
                )
                // Territory is read through readConfiguration, while the rows below cast
                // settingsState.value to CaptureShareConfiguration directly. Each row reads the
                // current value at the moment it is composed.
                val showTerritory = app.engine.readConfiguration(settingsState).toggles.showTotalArea
                // Each toggle row has its own group key, so its cached callback occupies a
                // separate slot. Removing or reordering rows must keep each key with its row.
                impl.startReplaceableGroup(-1204271281)
                // MutableState compares by identity, so changed is normally false after the first
                // pass. Example: on the first pass the slot is empty and the callback is built;
                // later passes with the same settingsState reuse it; a different state object
                // forces a rebuild.
                val territoryChanged = impl.changed(settingsState)
                val territoryCached = impl.rememberedValue()
                val empty = androidx.compose.runtime.Composer.Empty
                // Each toggle callback is rebuilt only when settingsState changed or the slot is
                // empty; otherwise the value from the slot is reused. The number passed to
                // rememberStateUpdater's kind is the only per-row difference in these calls (14 to 21, then 6 to 13).
                // Reordering rows must move each number together with its label.
                val onTerritoryChange = (if (territoryChanged || territoryCached === empty) {
                    rememberStateUpdater(settingsState, 14, impl)
                } else {
                    territoryCached
                }) as (Boolean) -> Unit
                impl.end(false)
                // The toggle shows showTerritory as read on this pass, so a flip becomes visible
                // only after settingsState changes and the sheet recomposes.
                app.engine.labeledToggle("Territory Captured", showTerritory, onTerritoryChange, impl, 6)
                // From here on settingsState.value is cast directly. A value that is not a
                // CaptureShareConfiguration throws ClassCastException at the first such row.
                val showDistance = (settingsState.value as CaptureShareConfiguration).toggles.showTotalDistance
                impl.startReplaceableGroup(-1204271008)
                val distanceChanged = impl.changed(settingsState)
                val distanceCached = impl.rememberedValue()
                val onDistanceChange = (if (distanceChanged || distanceCached === empty) {
                    rememberStateUpdater(settingsState, 15, impl)
                } else {
                    distanceCached
                }) as (Boolean) -> Unit
                impl.end(false)
                app.engine.labeledToggle("Distance", showDistance, onDistanceChange, impl, 6)
                val showStart = (settingsState.value as CaptureShareConfiguration).toggles.showStartLocation
                impl.startReplaceableGroup(-1204270725)
                val startChanged = impl.changed(settingsState)
                val startCached = impl.rememberedValue()
                val onStartChange = (if (startChanged || startCached === empty) {
                    rememberStateUpdater(settingsState, 16, impl)
                } else {
                    startCached
                }) as (Boolean) -> Unit
                impl.end(false)
                app.engine.labeledToggle("Start Location", showStart, onStartChange, impl, 6)
                val showEnd = (settingsState.value as CaptureShareConfiguration).toggles.showEndLocation
                impl.startReplaceableGroup(-1204270446)
                val endChanged = impl.changed(settingsState)
                val endCached = impl.rememberedValue()
                val onEndChange = (if (endChanged || endCached === empty) {
                    rememberStateUpdater(settingsState, 17, impl)
                } else {
                    endCached
                }) as (Boolean) -> Unit
                impl.end(false)
                app.engine.labeledToggle("End Location", showEnd, onEndChange, impl, 6)
                val showCenter = (settingsState.value as CaptureShareConfiguration).toggles.showCenterLocation
                impl.startReplaceableGroup(-1204270163)
                val centerChanged = impl.changed(settingsState)
                val centerCached = impl.rememberedValue()
                val onCenterChange = (if (centerChanged || centerCached === empty) {
                    rememberStateUpdater(settingsState, 18, impl)
                } else {
                    centerCached
                }) as (Boolean) -> Unit
                impl.end(false)
                app.engine.labeledToggle("Center Location", showCenter, onCenterChange, impl, 6)
                // Section headings are plain Text children of the column, so they take the same
                // 20-unit spacing as the toggles.
                Material3Calls.Text(
                    "Performance", null, 0L, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null,
                    (impl.consume(typographyLocal) as Typography).titleMedium, impl, 6, 0, 65534
                )
                // The Performance rows read showDuration, showAveragePace, showAverageSpeed and
                // showTopSpeed. Each has its own group and cached callback, like the Geospatial
                // rows.
                val showDuration = (settingsState.value as CaptureShareConfiguration).toggles.showDuration
                impl.startReplaceableGroup(-1204269784)
                val durationChanged = impl.changed(settingsState)
                val durationCached = impl.rememberedValue()
                val onDurationChange = (if (durationChanged || durationCached === empty) {
                    rememberStateUpdater(settingsState, 19, impl)
                } else {
                    durationCached
                }) as (Boolean) -> Unit
                impl.end(false)
                app.engine.labeledToggle("Duration", showDuration, onDurationChange, impl, 6)
                val showPace = (settingsState.value as CaptureShareConfiguration).toggles.showAveragePace
                impl.startReplaceableGroup(-1204269510)
                val paceChanged = impl.changed(settingsState)
                val paceCached = impl.rememberedValue()
                val onPaceChange = (if (paceChanged || paceCached === empty) {
                    rememberStateUpdater(settingsState, 20, impl)
                } else {
                    paceCached
                }) as (Boolean) -> Unit
                impl.end(false)
                app.engine.labeledToggle("Average Pace", showPace, onPaceChange, impl, 6)
                val showAverageSpeed = (settingsState.value as CaptureShareConfiguration).toggles.showAverageSpeed
                impl.startReplaceableGroup(-1204269231)
                val averageSpeedChanged = impl.changed(settingsState)
                val averageSpeedCached = impl.rememberedValue()
                val onAverageSpeedChange = (if (averageSpeedChanged || averageSpeedCached === empty) {
                    rememberStateUpdater(settingsState, 21, impl)
                } else {
                    averageSpeedCached
                }) as (Boolean) -> Unit
                impl.end(false)
                app.engine.labeledToggle("Average Speed", showAverageSpeed, onAverageSpeedChange, impl, 6)
                val showTopSpeed = (settingsState.value as CaptureShareConfiguration).toggles.showTopSpeed
                impl.startReplaceableGroup(-1204268959)
                val topSpeedChanged = impl.changed(settingsState)
                val topSpeedCached = impl.rememberedValue()
                val onTopSpeedChange = (if (topSpeedChanged || topSpeedCached === empty) {
                    rememberStateUpdater(settingsState, 6, impl)
                } else {
                    topSpeedCached
                }) as (Boolean) -> Unit
                impl.end(false)
                app.engine.labeledToggle("Top Speed", showTopSpeed, onTopSpeedChange, impl, 6)
                Material3Calls.Text(
                    "Content", null, 0L, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null,
                    (impl.consume(typographyLocal) as Typography).titleMedium, impl, 6, 0, 65534
                )
                // The Content rows control the visibility of activity, date, heading and notes.
                val showActivity = (settingsState.value as CaptureShareConfiguration).toggles.showActivity
                impl.startReplaceableGroup(-1204268564)
                val activityChanged = impl.changed(settingsState)
                val activityCached = impl.rememberedValue()
                val onActivityChange = (if (activityChanged || activityCached === empty) {
                    rememberStateUpdater(settingsState, 7, impl)
                } else {
                    activityCached
                }) as (Boolean) -> Unit
                impl.end(false)
                app.engine.labeledToggle("Activity", showActivity, onActivityChange, impl, 6)
                // The "Date & Time" row reads and drives toggles.showDate.
                val showDateTime = (settingsState.value as CaptureShareConfiguration).toggles.showDate
                impl.startReplaceableGroup(-1204268298)
                val dateTimeChanged = impl.changed(settingsState)
                val dateTimeCached = impl.rememberedValue()
                val onDateTimeChange = (if (dateTimeChanged || dateTimeCached === empty) {
                    rememberStateUpdater(settingsState, 8, impl)
                } else {
                    dateTimeCached
                }) as (Boolean) -> Unit
                impl.end(false)
                app.engine.labeledToggle("Date & Time", showDateTime, onDateTimeChange, impl, 6)
                val showHeading = (settingsState.value as CaptureShareConfiguration).toggles.showHeading
                impl.startReplaceableGroup(-1204268037)
                val headingChanged = impl.changed(settingsState)
                val headingCached = impl.rememberedValue()
                val onHeadingChange = (if (headingChanged || headingCached === empty) {
                    rememberStateUpdater(settingsState, 9, impl)
                } else {
                    headingCached
                }) as (Boolean) -> Unit
                impl.end(false)
                app.engine.labeledToggle("Heading", showHeading, onHeadingChange, impl, 6)
                val showNotes = (settingsState.value as CaptureShareConfiguration).toggles.showNotes
                impl.startReplaceableGroup(-1204267777)
                val notesChanged = impl.changed(settingsState)
                val notesCached = impl.rememberedValue()
                val onNotesChange = (if (notesChanged || notesCached === empty) {
                    rememberStateUpdater(settingsState, 10, impl)
                } else {
                    notesCached
                }) as (Boolean) -> Unit
                impl.end(false)
                app.engine.labeledToggle("Notes", showNotes, onNotesChange, impl, 6)
                Material3Calls.Text(
                    "Text", null, 0L, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null,
                    (impl.consume(typographyLocal) as Typography).titleMedium, impl, 6, 0, 65534
                )
                // The three text fields edit heading, activityLabel and notes in that order. Each
                // uses a (String) -> Unit callback cached the same way as the toggles.
                val titleText = (settingsState.value as CaptureShareConfiguration).heading
                val titleModifier = modifierCompanion.fillMaxWidth()
                impl.startReplaceableGroup(-1204267356)
                val titleChanged = impl.changed(settingsState)
                val titleCached = impl.rememberedValue()
                val onTitleChange = (if (titleChanged || titleCached === empty) {
                    rememberStateUpdater(settingsState, 11, impl)
                } else {
                    titleCached
                }) as (String) -> Unit
                impl.end(false)
                // The field is controlled: it displays titleText from settingsState, so typed
                // characters appear only if onTitleChange puts them back into the configuration.
                Material3Calls.OutlinedTextField(
                    titleText, onTitleChange,
                    titleModifier, false, false, null, SettingsSheetComposables.titleFieldLabel, null, null, null, null,
                    null, null, false, null, null, null, false, 0, 0, null, null,
                    null, impl, 1573248, 0, 0, 8388536
                )
                // activityLabel feeds the subtitle field. The text fields share one argument
                // layout and differ only in value, callback, modifier and label.
                val subtitleText = (settingsState.value as CaptureShareConfiguration).activityLabel
                val subtitleModifier = modifierCompanion.fillMaxWidth()
                impl.startReplaceableGroup(-1204267019)
                val subtitleChanged = impl.changed(settingsState)
                val subtitleCached = impl.rememberedValue()
                val onSubtitleChange = (if (subtitleChanged || subtitleCached === empty) {
                    rememberStateUpdater(settingsState, 12, impl)
                } else {
                    subtitleCached
                }) as (String) -> Unit
                impl.end(false)
                Material3Calls.OutlinedTextField(
                    subtitleText, onSubtitleChange,
                    subtitleModifier, false, false, null, SettingsSheetComposables.subtitleFieldLabel, null, null,
                    null, null, null, null, false, null, null, null, false, 0, 0, null, null,
                    null, impl, 1573248, 0, 0, 8388536
                )
                val descriptionText = (settingsState.value as CaptureShareConfiguration).notes
                // The description field gets a fixed height of 120 units, unlike the single-line
                // title and subtitle fields.
                val descriptionModifier = modifierCompanion.fillMaxWidth().height(120.dp)
                impl.startReplaceableGroup(-1204266683)
                val descriptionChanged = impl.changed(settingsState)
                val descriptionCached = impl.rememberedValue()
                val onDescriptionChange = (if (descriptionChanged || descriptionCached === empty) {
                    rememberStateUpdater(settingsState, 13, impl)
                } else {
                    descriptionCached
                }) as (String) -> Unit
                impl.end(false)
                Material3Calls.OutlinedTextField(
                    descriptionText, onDescriptionChange,
                    descriptionModifier, false, false, null, SettingsSheetComposables.descriptionFieldLabel, null,
                    null, null, null, null, null, false, null, null, null, false, 0, 0, null, null, null,
                    impl, 1573248, 0, 0, 8388536
                )
                // The trailing spacer is also a column child, so the 20-unit spacing plus its 4
                // units follow the last field.
                FoundationCalls.Spacer(modifierCompanion.height(4.dp), impl, 6)
                // These four calls close, innermost first, the column's content level, its node
                // (the end(true)) and its two outer groups. Dropping any one of them leaves the
                // slot table unbalanced.
                impl.end(false)
                impl.end(true)
                impl.end(false)
                impl.end(false)
                return
            }
            // After the shared skip test, kind 4 hands captured, extra and the composer to
            // SheetModelSheet.
            4 -> {
                if ((changed and 0x51) == 16) {
                    val impl = composer as androidx.compose.runtime.ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Kind 4 expects captured to be a SheetModel and extra a Function0. Either wrong type
                // throws ClassCastException before SheetModelSheet is reached.
                SheetModelSheet(captured as SheetModel, extra as () -> Unit, composer, 8)
                return
            }
            else -> {
                // Same skip test as the other branches. A skipping composer with only the 0x10 bit
                // of 0x51 set returns before captured or extra are cast.
                if ((changed and 0x51) == 16) {
                    val impl = composer as androidx.compose.runtime.ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // The card pads its content by 16 units and spaces its column children 6 units
                // apart.
                val cardModifier = modifierCompanion.padding(16.dp)
                val top: androidx.compose.foundation.layout.Arrangement.Horizontal = androidx.compose.foundation.layout.Arrangement.Start
                val spacing = androidx.compose.foundation.layout.Arrangement.spacedBy(androidx.compose.ui.unit.Dp(6f))
                // Kind 5, and any other kind that reaches this branch, expects captured to be an
                // OverridableSetting and extra a Function0.
                val setting = captured as OverridableSetting
                val onClick = extra as () -> Unit
                val impl = composer as androidx.compose.runtime.ComposerImpl
                impl.startReplaceableGroup(-483455358)
                val columnPolicy = FoundationCalls.columnMeasurePolicy(spacing, start, impl)
                impl.startReplaceableGroup(-1323940314)
                val columnHash = impl.compoundKeyHash
                val columnLocals = impl.currentCompositionLocalMap
                val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                val columnContent = FoundationCalls.modifierMaterializerOf(cardModifier)
                // The applier check is computed once per card and guards the column, row, label
                // column and title row nodes in turn.
                val hasApplier = impl.applier is androidx.compose.runtime.Applier<*>
                if (!hasApplier) {
                    androidx.compose.runtime.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(impl).set(columnPolicy, setMeasurePolicy)
                val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(impl).set(columnLocals, setLocals)
                val setHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                if (impl.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(impl.rememberedValue(), columnHash)) {
                    updateKeyHash(columnHash, impl, columnHash, setHash)
                }
                startContent(impl, columnContent, impl, 0, 2058660585)
                // SpaceBetween places the label column at the start of the full-width row and the
                // icon button at its end.
                val rowModifier = modifierCompanion.fillMaxWidth()
                val spaceBetween: androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical = androidx.compose.foundation.layout.Arrangement.SpaceBetween
                impl.startReplaceableGroup(693286680)
                val rowPolicy = FoundationCalls.rowMeasurePolicy(spaceBetween, centerVertically, impl)
                impl.startReplaceableGroup(-1323940314)
                val rowHash = impl.compoundKeyHash
                val rowLocals = impl.currentCompositionLocalMap
                val rowContent = FoundationCalls.modifierMaterializerOf(rowModifier)
                if (!hasApplier) {
                    androidx.compose.runtime.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                Updater<ComposeUiNode>(impl).set(rowPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(impl).set(rowLocals, setLocals)
                if (impl.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(impl.rememberedValue(), rowHash)) {
                    updateKeyHash(rowHash, impl, rowHash, setHash)
                }
                startContent(impl, rowContent, impl, 0, 2058660585)
                // The label column is weighted to fill the width left over by the button.
                val labelModifier = with(rowScope) { androidx.compose.ui.Modifier.weight(1f) }
                impl.startReplaceableGroup(-483455358)
                // The inner column stacks the title row above the description with no extra
                // spacing, aligned to the start.
                val labelPolicy = FoundationCalls.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, start, impl)
                impl.startReplaceableGroup(-1323940314)
                val labelHash = impl.compoundKeyHash
                val labelLocals = impl.currentCompositionLocalMap
                val labelContent = FoundationCalls.modifierMaterializerOf(labelModifier)
                if (!hasApplier) {
                    androidx.compose.runtime.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                Updater<ComposeUiNode>(impl).set(labelPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(impl).set(labelLocals, setLocals)
                if (impl.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(impl.rememberedValue(), labelHash)) {
                    updateKeyHash(labelHash, impl, labelHash, setHash)
                }
                startContent(impl, labelContent, impl, 0, 2058660585)
                // The title row holds the setting name and, when the setting is overridden, the
                // badge, aligned on their vertical centres.
                impl.startReplaceableGroup(693286680)
                val titleRowPolicy = FoundationCalls.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, centerVertically, impl)
                impl.startReplaceableGroup(-1323940314)
                val titleRowHash = impl.compoundKeyHash
                val titleRowLocals = impl.currentCompositionLocalMap
                // The title row passes the bare Modifier companion, so its size comes only from
                // its children.
                val titleRowContent = FoundationCalls.modifierMaterializerOf(modifierCompanion)
                if (!hasApplier) {
                    androidx.compose.runtime.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                Updater<ComposeUiNode>(impl).set(titleRowPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(impl).set(titleRowLocals, setLocals)
                if (impl.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(impl.rememberedValue(), titleRowHash)) {
                    updateKeyHash(titleRowHash, impl, titleRowHash, setHash)
                }
                startContent(impl, titleRowContent, impl, 0, 2058660585)
                // The name and description take their styles from currentTypography and
                // currentColors instead of consuming the locals directly.
                Material3Calls.Text(
                    setting.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    app.engine.currentTypography(impl).titleMedium, impl, 0, 0, 65534
                )
                // This group brackets the optional spacer and badge, so the slot layout after it
                // is the same whether or not the setting is overridden.
                impl.startReplaceableGroup(1444558778)
                // isOverridden is read once and reused for the default line, so the badge and the
                // default text agree within one pass.
                val overridden = setting.isOverridden
                if (overridden) {
                    FoundationCalls.Spacer(modifierCompanion.width(8.dp), impl, 6)
                    val badgeStyle = app.engine.currentTypography(impl).labelSmall
                    // The badge is tinted with the theme's primary colour and set in labelSmall.
                    Material3Calls.Text(
                        "Overridden", null, app.engine.currentColors(impl).primary.value.toLong(), 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, badgeStyle, impl, 6, 0, 65530
                    )
                }
                endNode(impl, false, false, true, false)
                impl.end(false)
                // The description sits under the title row, styled in onSurfaceVariant and
                // bodySmall.
                val description = setting.description
                val descriptionStyle = app.engine.currentTypography(impl).bodySmall
                Material3Calls.Text(
                    description, null, app.engine.currentColors(impl).onSurfaceVariant.value.toLong(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, descriptionStyle, impl, 0, 0, 65530
                )
                // Closes the label column, so the IconButton is emitted as the outer row's second
                // child.
                endNode(impl, false, true, false, false)
                // onClick is extra, cast before any layout. The button's content is
                // SettingCardComposables.actionButtonContent.
                Material3Calls.IconButton(onClick, null, false, null, null, SettingCardComposables.actionButtonContent, impl, 196608, 30)
                // Closes the outer row. The default line below is a direct child of the card
                // column and sits under the whole row.
                endNode(impl, false, true, false, false)
                // A second group brackets the optional default line, for the same slot-alignment
                // reason as the badge group.
                impl.startReplaceableGroup(173167015)
                if (overridden) {
                    // String concatenation converts defaultValue. Example: a defaultValue of 30
                    // produces "Default: 30".
                    val defaultText = "Default: " + setting.defaultValue
                    val defaultStyle = app.engine.currentTypography(impl).bodySmall
                    Material3Calls.Text(
                        defaultText, null, app.engine.currentColors(impl).onSurfaceVariant.value.toLong(), 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, defaultStyle, impl, 0, 0, 65530
                    )
                }
                endNode(impl, false, false, true, false)
                impl.end(false)
                return
            }
        }
    }
}
