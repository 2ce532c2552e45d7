/*
 * Renders the capture share sheet as a Compose content function, and lambdaId picks which body
 * runs. Calls come in through the two-argument invoke, which casts its arguments and passes them
 * to invoke(Composer, Int). That method either skips the whole group or emits UI through direct
 * ComposerImpl calls. Id 0 passes one item, a string taken from overlaySaveStatus and two actions
 * to i5.x_2.a; every other id builds a padded column with a header, a Save row and a Share row
 * that each end in a switch, and a confirm button. The switches read and write trackedUri and
 * overlaySaveStatus, groups and nodes must open and close in the same nested order on every pass,
 * because the composer matches slots by position.
 */
package app.capture2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.engine.currentColors
import app.engine.currentTypography
import app.groups.end
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import app.bridge.FoundationCalls
import app.bridge.Material3Calls
import androidx.compose.runtime.Updater
import app.groups.endNode
import app.groups.startContent
import app.groups.updateKeyHash
import app.groups.rememberItemAction
import app.groups.rememberStateUpdater

/**
 * Composable content lambdas of the capture share sheet; [lambdaId] selects which body runs.
 */
class ShareOptionsLambda(
    clipboardStrip: Any?,
    trackedUri: MutableState<*>,
    overlaySaveStatus: MutableState<*>,
    persistentSideEffects: Any?,
    lambdaId: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * The expected type of each field depends on lambdaId. For 0, clipboardStrip is cast to
     * ob.l_2, persistentSideEffects to ob.m_2, and overlaySaveStatus.value to String. For any
     * other id, they are cast to Function2 and Function0, and overlaySaveStatus is treated as a MutableState
     * holding a Boolean. A mismatch throws ClassCastException on the first call, not at
     * construction.
     */
    @JvmField
    val lambdaId: Int = lambdaId

    /**
     * In id 0 this is the item passed first to i5.x_2.a. In any other id it is cast to Function2
     * and captured by the confirm action. changedInstance compares it by identity, so passing a
     * new instance rebuilds that action.
     */
    @JvmField
    val clipboardStrip: Any? = clipboardStrip

    /**
     * Every use of shareOptionsHorizontalInset in invoke is this same state. In id 0 it keys the
     * remembered item action and is passed to k4.x0_2. In any other id its value is the Save
     * switch's checked state, its setter is built with 22, and it is one of the three keys of the
     * confirm action.
     */
    @JvmField
    val trackedUri: MutableState<*> = trackedUri

    /**
     * Stored with the wider State type, but the constructor only accepts a MutableState, so the
     * cast back to MutableState in the non-zero branch cannot fail. In id 0 only its value is
     * read, as the String passed second to i5.x_2.a.
     */
    @JvmField
    val overlaySaveStatus: State<*> = overlaySaveStatus

    /**
     * In id 0 this goes to k4.x0_2 together with 5 and trackedUri. In any other id it becomes the
     * header IconButton's click handler without being remembered, so each pass hands over whatever
     * the field holds.
     */
    @JvmField
    val persistentSideEffects: Any? = persistentSideEffects

    /**
     * The second argument is only inspected through the 0xb mask. All composer work goes through
     * innerPadding cast to ComposerImpl, so a receiver of any other type throws ClassCastException.
     */
    fun invoke(innerPadding: Composer, sheetContentLayoutHole: Int) {
        // rememberedValue returns this marker for a slot that has never been written. Comparing
        // with === tells a first composition apart from a stored value.
        val empty = Composer.Empty
        val zero = 0
        val modifier = Modifier
        // shareOptionsHorizontalInset is only another name for trackedUri, and updateGlobalVolume
        // on the next line holds persistentSideEffects.
        val shareOptionsHorizontalInset = trackedUri
        val updateGlobalVolume = persistentSideEffects
        when (lambdaId) {
            0 -> {
                // 0xb is 0b1011, so bit 2 of the second argument is ignored. 2 and 6 both pass
                // this test, while 3 and 10 do not. Only when it passes and composer.skipping is true
                // does skipToGroupEnd() run and the body return early.
                if ((sheetContentLayoutHole and 0xb) == 2) {
                    val composer = innerPadding as ComposerImpl
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // These casts run only after the skip test, so a skipped pass never checks the
                // field types, and a mismatch surfaces on the first pass that actually composes.
                val item = clipboardStrip as ob.l_2
                val value = overlaySaveStatus.value as String
                // onItemAction is created anew on every pass that is not skipped. The second
                // action below is cached in the slot table, so only that one keeps its identity
                // across recompositions.
                val onItemAction = k4.x0_2(updateGlobalVolume as ob.m_2, 5, shareOptionsHorizontalInset)
                val composer = innerPadding as ComposerImpl
                // This startReplaceableGroup is followed by end(false) once the remembered value is resolved. Keep each
                // startReplaceableGroup and its closing call together and in the same order when moving code. The
                // same pairing holds for every startReplaceableGroup below.
                composer.startReplaceableGroup(-937986441)
                // changed records the state object in the next slot and reports whether it differs
                // from the previous pass. It must run before rememberedValue because both consume
                // consecutive slots, and that order must stay the same on every pass.
                val trackedChanged = composer.changed(shareOptionsHorizontalInset)
                val remembered = composer.rememberedValue()
                // The item action is rebuilt only when composer.changed reports
                // shareOptionsHorizontalInset changed or the slot holds the empty marker.
                // Otherwise the earlier object is passed again, so i5.x_2.a keeps receiving the
                // same instance.
                val rememberedAction = (
                    if (trackedChanged || remembered === empty) {
                        // The new value comes from rememberItemAction, which gets the same state
                        // and the same 5 that k4.x0_2 received, with the composer last.
                        rememberItemAction(shareOptionsHorizontalInset, 5, composer)
                    } else {
                        remembered
                    }
                    ) as Function0<*>
                // end(false) closes the group keyed -937986441 before i5.x_2.a runs, so that call
                // sits outside the remembered group.
                composer.end(false)
                i5.x_2.a(
                    item,
                    value,
                    onItemAction,
                    rememberedAction,
                    modifier.fillMaxSize(),
                    composer,
                    24584,
                    0,
                )
                return
            }
            else -> {
                // Same skip test as id 0: the whole sheet is skipped only when the masked flags
                // equal 2 and the composer reports skipping.
                if ((sheetContentLayoutHole and 0xb) == 2) {
                    val composer = innerPadding as ComposerImpl
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // The 16 dp spacing pads the column on all four sides and is reused as the width
                // of the gap after each row icon, so changing it moves both.
                val fillMaxSize = modifier.fillMaxSize()
                val spacing = 16f
                val paddedModifier = fillMaxSize.padding(spacing.dp)
                // As in id 0, these casts come after the skip test. context is used only as a key
                // and captured value of the confirm action. shareEnabled is overlaySaveStatus seen
                // as a MutableState so its setter can write it, and onHeaderClick goes straight to
                // the header button.
                val context = clipboardStrip as Function2<*, *, *>
                val shareEnabled = overlaySaveStatus as MutableState<*>
                val onHeaderClick = updateGlobalVolume as Function0<*>
                val composer = innerPadding as ComposerImpl

                // Sheet column
                composer.startReplaceableGroup(-483455358)
                val verticalArrangement = Arrangement.Top
                val startAlignment = Alignment.Start
                // Top arrangement with Start alignment; the two text columns inside the rows reuse
                // this same pair.
                val columnPolicy = FoundationCalls.columnMeasurePolicy(verticalArrangement, startAlignment, composer)
                composer.startReplaceableGroup(-1323940314)
                // The key hash and composition locals are read before the node starts, so they
                // describe this container's position and context. The updaters then write them
                // into the node.
                val columnKey = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                // One constructor serves all six nodes, and it is reached only through createNode
                // while inserting.
                val nodeFactory = ComposeUiNode.Constructor
                // The materializer turns the padded modifier into the content function that
                // startContent receives along with the composer and zero.
                val columnContent = FoundationCalls.modifierMaterializerOf(paddedModifier)
                // This is checked once and reused before every node below. When composer.applier is not
                // a Applier, each node start calls invalidApplier() and then throws NullPointerException,
                // so nothing after it is emitted.
                val hasValidApplier = composer.applier is Applier<*>
                if (!hasValidApplier) {
                    invalidApplier()
                    throw NullPointerException()
                }
                // startReusableNode must come before createNode or useNode, which then either
                // builds a fresh node or moves onto the existing one at this position.
                composer.startReusableNode()
                // nodeFactory is used only when inserting is true. Otherwise useNode() is called and no node is
                // created here.
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                // Updater.set applies a value when inserting or when it differs from the value
                // stored for this node, so unchanged policies and locals cost no write.
                Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                // setKeyHash, like setMeasurePolicy and setLocals, is reused for every node that
                // follows.
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written when M is true or when the value read by K() differs
                // from columnKey under Intrinsics.areEqual. An unchanged key skips the write.
                if (composer.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), columnKey)) {
                    updateKeyHash(columnKey, composer, columnKey, setKeyHash)
                }
                // The Share row does the same two steps inline instead: it invokes its
                // materializer with a SkippableUpdater and zero, then opens group 2058660585.
                startContent(composer, columnContent, composer, zero, 2058660585)

                // Header: button on the start side, title in the center
                val headerModifier = modifier.fillMaxWidth()
                composer.startReplaceableGroup(733328855)
                // TopStart only sets the default placement. Both children carry their own align
                // modifiers, so the button sits at CenterStart and the title at Center, each
                // placed independently of the other.
                val boxPolicy = FoundationCalls.rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val boxKey = composer.compoundKeyHash
                val boxLocals = composer.currentCompositionLocalMap
                val boxContent = FoundationCalls.modifierMaterializerOf(headerModifier)
                if (!hasValidApplier) {
                    invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                if (composer.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), boxKey)) {
                    updateKeyHash(boxKey, composer, boxKey, setKeyHash)
                }
                startContent(composer, boxContent, composer, zero, 2058660585)
                val boxScope = BoxScopeInstance
                // The click calls persistentSideEffects directly, with no remembered wrapper. The
                // drawn content is ShareSheetComposables.headerButtonContent.
                Material3Calls.IconButton(
                    onHeaderClick,
                    with(boxScope) { modifier.align(Alignment.CenterStart) },
                    false,
                    null,
                    null,
                    ShareSheetComposables.headerButtonContent,
                    composer,
                    196608,
                    28,
                )
                // titleLarge is read from the current composition on each pass, so a theme change
                // reaches the title. FontWeight.Bold is passed separately as the weight argument.
                val titleStyle = currentTypography(composer).titleLarge
                val titleWeight = FontWeight.Bold
                Material3Calls.Text(
                    "Share Capture", with(boxScope) { modifier.align(Alignment.Center) }, 0L, 0L, null, titleWeight, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, titleStyle, composer, 196614, 0, 65500,
                )
                // Matches the header box. The 32 dp spacer after it separates the header from the
                // Save row.
                endNode(composer, false, true, false, false)
                FoundationCalls.Spacer(modifier.height(32.dp), composer, 6)

                // "Save to Photos" row with its switch
                val centerVertically = Alignment.CenterVertically
                val fullWidth = modifier.fillMaxWidth()
                // The 8 dp applies only above and below each switch row, so the two rows end up 8
                // + 8 = 16 dp apart; the Share row reuses it.
                val rowPadding = 8f
                val saveRowModifier = fullWidth.padding(vertical = rowPadding.dp)
                composer.startReplaceableGroup(693286680)
                val horizontalArrangement = Arrangement.Start
                val saveRowPolicy = FoundationCalls.rowMeasurePolicy(horizontalArrangement, centerVertically, composer)
                composer.startReplaceableGroup(-1323940314)
                val saveRowKey = composer.compoundKeyHash
                val saveRowLocals = composer.currentCompositionLocalMap
                val saveRowContent = FoundationCalls.modifierMaterializerOf(saveRowModifier)
                if (!hasValidApplier) {
                    invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(saveRowPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(saveRowLocals, setLocals)
                if (composer.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), saveRowKey)) {
                    updateKeyHash(saveRowKey, composer, saveRowKey, setKeyHash)
                }
                startContent(composer, saveRowContent, composer, zero, 2058660585)
                val rowScope = RowScopeInstance
                // The photo library icon is built once and cached
                var photoLibraryIcon = IconCaches.photoLibrary
                if (photoLibraryIcon == null) {
                    // Size and viewport are both 24, so one path unit maps to one dp.
                    val iconBuilder = ImageVector.Builder("Filled.PhotoLibrary", 24.dp, 24.dp, 24f, 24f)
                    val defaultFillType = DefaultFillType
                    val fill = SolidColor(Color.Black)
                    val pathBuilder = PathBuilder()
                    // The three subpaths below use viewport units and are filled with black. Each
                    // close() ends one subpath before the next moveTo.
                    pathBuilder.moveTo(22.0f, 16.0f)
                    pathBuilder.lineTo(22.0f, 4.0f)
                    pathBuilder.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                    pathBuilder.lineTo(8.0f, 2.0f)
                    pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    pathBuilder.verticalLineToRelative(12.0f)
                    pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    pathBuilder.horizontalLineToRelative(12.0f)
                    pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    pathBuilder.close()
                    pathBuilder.moveTo(11.0f, 12.0f)
                    pathBuilder.lineToRelative(2.03f, 2.71f)
                    pathBuilder.lineTo(16.0f, 11.0f)
                    pathBuilder.lineToRelative(4.0f, 5.0f)
                    pathBuilder.lineTo(8.0f, 16.0f)
                    pathBuilder.lineToRelative(3.0f, -4.0f)
                    pathBuilder.close()
                    pathBuilder.moveTo(2.0f, 6.0f)
                    pathBuilder.verticalLineToRelative(14.0f)
                    pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    pathBuilder.horizontalLineToRelative(14.0f)
                    pathBuilder.verticalLineToRelative(-2.0f)
                    pathBuilder.lineTo(4.0f, 20.0f)
                    pathBuilder.lineTo(4.0f, 6.0f)
                    pathBuilder.lineTo(2.0f, 6.0f)
                    pathBuilder.close()
                    iconBuilder.addPath(pathBuilder.nodes, fill = fill)
                    photoLibraryIcon = iconBuilder.build().also { IconCaches.photoLibrary = it }
                }
                // The primary color's packed ULong value is passed as a Long with its bits
                // unchanged.
                Material3Calls.Icon(photoLibraryIcon, "Save to Photos", null, currentColors(composer).primary.value.toLong(), composer, 48, 4)
                FoundationCalls.Spacer(modifier.width(spacing.dp), composer, 6)
                // Inside the row, weight(1f) gives the text column all the width left after the
                // icon, the 16 dp spacer and the switch, which pushes the switch to the row's end.
                val saveTextModifier = with(rowScope) { modifier.weight(1f) }
                composer.startReplaceableGroup(-483455358)
                val saveTextPolicy = FoundationCalls.columnMeasurePolicy(verticalArrangement, startAlignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val saveTextKey = composer.compoundKeyHash
                val saveTextLocals = composer.currentCompositionLocalMap
                val saveTextContent = FoundationCalls.modifierMaterializerOf(saveTextModifier)
                if (!hasValidApplier) {
                    invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(saveTextPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(saveTextLocals, setLocals)
                if (composer.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), saveTextKey)) {
                    updateKeyHash(saveTextKey, composer, saveTextKey, setKeyHash)
                }
                startContent(composer, saveTextContent, composer, zero, 2058660585)
                // The title uses bodyLarge with the default color. The caption below passes
                // Color.Gray as a packed Long and uses bodySmall.
                Material3Calls.Text(
                    "Save to Photos", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    currentTypography(composer).bodyLarge, composer, 6, 0, 65534,
                )
                val captionStyle = currentTypography(composer).bodySmall
                val captionColor = Color.Gray
                Material3Calls.Text(
                    "Save this capture to your photo library", null, captionColor.value.toLong(), 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, captionStyle, composer, 390, 0, 65530,
                )
                // Matches the inner text column; the row itself stays open until its switch has
                // been emitted.
                endNode(composer, false, true, false, false)
                // Reading value during composition subscribes this scope, so flipping the state
                // recomposes with the new checked state.
                val saveChecked = shareOptionsHorizontalInset.value as Boolean
                // The setter is rebuilt only when the state object itself changes or the slot is
                // empty. Toggling the value does not replace it, because changed compares the
                // state object, not its contents.
                composer.startReplaceableGroup(-1877432459)
                val saveChanged = composer.changed(shareOptionsHorizontalInset)
                val rememberedSaveToggle = composer.rememberedValue()
                val onSaveCheckedChange = (
                    if (saveChanged || rememberedSaveToggle === empty) {
                        rememberStateUpdater(shareOptionsHorizontalInset, 22, composer)
                    } else {
                        rememberedSaveToggle
                    }
                    ) as Function1<*, *>
                composer.end(false)
                // checked comes from trackedUri and onCheckedChange is the remembered setter built
                // with 22.
                Material3Calls.Switch(saveChecked, onSaveCheckedChange, null, null, false, null, null, composer, 0, 124)
                // Closes the Save row.
                endNode(composer, false, true, false, false)

                // "Share" row with its switch
                val shareRowModifier = modifier.fillMaxWidth().padding(vertical = rowPadding.dp)
                composer.startReplaceableGroup(693286680)
                val shareRowPolicy = FoundationCalls.rowMeasurePolicy(horizontalArrangement, centerVertically, composer)
                composer.startReplaceableGroup(-1323940314)
                val shareRowKey = composer.compoundKeyHash
                val shareRowLocals = composer.currentCompositionLocalMap
                val shareRowContent = FoundationCalls.modifierMaterializerOf(shareRowModifier)
                if (!hasValidApplier) {
                    invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(shareRowPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(shareRowLocals, setLocals)
                if (composer.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), shareRowKey)) {
                    updateKeyHash(shareRowKey, composer, shareRowKey, setKeyHash)
                }
                // The materializer's content is invoked here with a SkippableUpdater and zero, and
                // then group 2058660585 opens. The other containers hand that same key to
                // startContent.
                shareRowContent.invoke(SkippableUpdater(composer), composer, zero)
                composer.startReplaceableGroup(2058660585)
                Material3Calls.Icon(Icons.Filled.Share, "Share", null, currentColors(composer).primary.value.toLong(), composer, 48, 4)
                FoundationCalls.Spacer(modifier.width(spacing.dp), composer, 6)
                val shareTextModifier = with(rowScope) { modifier.weight(1f) }
                composer.startReplaceableGroup(-483455358)
                val shareTextPolicy = FoundationCalls.columnMeasurePolicy(verticalArrangement, startAlignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val shareTextKey = composer.compoundKeyHash
                val shareTextLocals = composer.currentCompositionLocalMap
                val shareTextContent = FoundationCalls.modifierMaterializerOf(shareTextModifier)
                if (!hasValidApplier) {
                    invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(shareTextPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(shareTextLocals, setLocals)
                if (composer.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), shareTextKey)) {
                    updateKeyHash(shareTextKey, composer, shareTextKey, setKeyHash)
                }
                startContent(composer, shareTextContent, composer, zero, 2058660585)
                Material3Calls.Text(
                    "Share", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    currentTypography(composer).bodyLarge, composer, 6, 0, 65534,
                )
                Material3Calls.Text(
                    "Share this capture", null, captionColor.value.toLong(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, currentTypography(composer).bodySmall, composer, 390, 0, 65530,
                )
                endNode(composer, false, true, false, false)
                // Same pattern as the Save switch, but keyed on overlaySaveStatus with 23. An
                // unchanged state with a stored value keeps the old setter.
                val shareChecked = shareEnabled.value as Boolean
                composer.startReplaceableGroup(-1877431513)
                val shareChanged = composer.changed(shareEnabled)
                var rememberedShareToggle = composer.rememberedValue()
                if (shareChanged || rememberedShareToggle === empty) {
                    rememberedShareToggle = rememberStateUpdater(shareEnabled, 23, composer)
                }
                val onShareCheckedChange = rememberedShareToggle as Function1<*, *>
                composer.end(false)
                Material3Calls.Switch(shareChecked, onShareCheckedChange, null, null, false, null, null, composer, 0, 124)
                endNode(composer, false, true, false, false)
                // Column weight(1f) takes all the height left after the header, spacer and rows,
                // so the confirm button lands at the bottom of the full-size padded column.
                FoundationCalls.Spacer(with(ColumnScopeInstance) { modifier.weight(1.0f) }, composer, 0)

                // Confirm button runs the callback with both switch states
                composer.startReplaceableGroup(-1877431384)
                // or evaluates all three checks on every pass. With ||, a true first result would
                // skip the later calls, and the slots they read would shift for everything after
                // them.
                val actionChanged = composer.changedInstance(context) or
                    composer.changed(shareOptionsHorizontalInset) or
                    composer.changed(shareEnabled)
                var rememberedConfirm = composer.rememberedValue()
                if (actionChanged || rememberedConfirm === empty) {
                    // The action captures the callback and both state objects, and a change in any
                    // of the three keys replaces it. It is stored with updateRememberedValue right
                    // here.
                    rememberedConfirm = ShareConfirmAction(context, shareOptionsHorizontalInset, shareEnabled)
                    composer.updateRememberedValue(rememberedConfirm)
                }
                val onConfirmClick = rememberedConfirm as Function0<*>
                composer.end(false)
                // The button spans the full width at 50 dp high. Its label is
                // ShareSheetComposables.shareButtonContent, and a click runs the remembered
                // confirm action.
                Material3Calls.Button(
                    onConfirmClick,
                    modifier.fillMaxWidth().height(50.dp),
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    ShareSheetComposables.shareButtonContent,
                    composer,
                    805306416,
                    508,
                )
                // The last endNode, matching the outer column opened at the start of this branch.
                endNode(composer, false, true, false, false)
                return
            }
        }
    }

    /**
     * Both ids take the same path: p1 must be a Composer and p2 a Number, and its Int value is
     * passed on. The result is always Unit. A null or mistyped argument throws before any
     * composer call.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        when (lambdaId) {
            0 -> {
                // Any Number is accepted for p2, and toInt() narrows it, so a Long flag keeps only
                // its low 32 bits.
                invoke(p1 as Composer, (p2 as Number).toInt())
                return unit
            }
            else -> {
                invoke(p1 as Composer, (p2 as Number).toInt())
                return unit
            }
        }
    }
}
