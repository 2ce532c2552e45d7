/*
 * Renders a capture card in Compose, or applies a batch of recorded slot-table operations,
 * depending on kind. When kind is 0, each captured three-argument operation runs against a writer
 * on a captured SlotTable, and the group at the captured anchor is then moved into the caller's
 * SlotWriter inside an insert. Any other kind drives the ComposerImpl by hand to draw the card.
 * The card is a padded column with a top row (a weighted column of date and sport text, plus a
 * badge surface) and a spacer. Below them is a bottom row with either a sync status row or a
 * primary button, followed by an outlined secondary button. Each layout node is opened with
 * startReplaceableGroup, startReusableNode and startContent, and closed by a matching endNode, so
 * adding or removing a call breaks the group nesting.
 */
package j0

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Anchor
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SlotTable
import androidx.compose.runtime.SlotWriter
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
import app.capture.Capture
import app.engine.currentColors
import app.engine.currentTypography
import app.groups.end
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Lambda
import ui.CardButtonContents
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import app.bridge.FoundationCalls
import androidx.compose.runtime.internal.composableLambda
import app.bridge.Material3Calls
import androidx.compose.runtime.Updater
import app.groups.endNode
import app.groups.startContent
import app.groups.updateKeyHash
import app.capture2.CaptureAreaBadge
import app.capture2.IconCaches

/**
 * kind picks the body. 0 applies captured operations to a table, and any other value draws a card
 * from a Capture and two callbacks. first, second and third change type with the branch, so a wrong pairing
 * fails at the casts.
 */
class x_2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * p1, p2 and p3 mean different things per branch: kind 0 needs an Applier, a SlotWriter and a
     * RememberManager, while the card branch ignores p1 and needs a Composer and an Int of change
     * flags. Both branches return Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Passed as the change flags to every startContent call below, so no layout content is
        // told that its inputs are unchanged.
        val noChanges: Int = 0
        when (kind) {
            0 -> {
                // Runs the captured operations on a writer of the captured table,
                // then moves that table into the slots at the captured anchor
                val applier = p1 as Applier<*>
                val slots = p2 as SlotWriter
                val rememberManager = p3 as RememberManager
                // first must be a SlotTable and third a List whose elements are all three-argument
                // functions; any other type fails the cast with ClassCastException.
                val table = first as SlotTable
                val operations = third as List<*>
                // The operations edit the captured side table through this writer, not the
                // caller's slots, which are only touched by the move afterwards.
                val writer = table.openWriter()
                try {
                    val size = operations.size
                    // Operations run strictly in list order, each receiving the same applier, the
                    // side-table writer and the remember manager.
                    for (i in 0 until size) {
                        (operations[i] as (Any?, Any?, Any?) -> Any?).invoke(applier, writer, rememberManager)
                    }
                } finally {
                    // Closing in finally releases the writer even when an operation throws; the
                    // exception then propagates and the move below never runs.
                    writer.close(true)
                }
                slots.beginInsert()
                val anchor = second as Anchor
                // The anchor is resolved against the table only after all operations have run, so
                // the index reflects any groups they inserted or removed.
                slots.moveFrom(table, table.anchorIndex(anchor))
                slots.endInsert()
                return Unit
            }
            else -> {
                // Card body: date, sport and badge on top, then sync status or primary button and secondary button
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Skipping is possible only when bit 4 is set and bits 0 and 6 are clear. For
                // example, changed = 16 or 18 gives 16 after masking, so an already-skipping
                // composer reuses its previous output; changed = 17 masks to 17 and always
                // recomposes.
                if ((changed and 0x51) == 16) {
                    val skipComposer = composer as ComposerImpl
                    if (skipComposer.skipping) {
                        // Jumps over the whole card group, leaving the nodes emitted by the
                        // previous composition in place.
                        skipComposer.skipToGroupEnd()
                        return Unit
                    }
                }
                // Every modifier below is chained from this empty Modifier, so each layout gets
                // only its own padding, size or weight.
                val modifier = Modifier
                val sixteenDp = 16f
                // Pads the whole card by 16 dp; the same 16 value later sizes the sync icon.
                val paddedModifier = modifier.padding(sixteenDp.dp)
                val capture = first as Capture
                // second and third must be no-argument callbacks; they become the click handlers
                // of the primary and outlined buttons.
                val onPrimary = second as () -> Unit
                val onSecondary = third as () -> Unit
                val impl = composer as ComposerImpl
                // Outer column group; it is closed by the last endNode before the return.
                impl.startReplaceableGroup(-483455358)
                val verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top
                val horizontalAlignment = Alignment.Start
                // Top arrangement and Start alignment are reused for the inner text column, so
                // both stack children from the top-left.
                val columnPolicy = FoundationCalls.columnMeasurePolicy(verticalArrangement, horizontalAlignment, impl)
                impl.startReplaceableGroup(-1323940314)
                val columnHash = impl.compoundKeyHash
                val columnLocals = impl.currentCompositionLocalMap
                val constructor = ComposeUiNode.Constructor
                val columnContent = FoundationCalls.modifierMaterializerOf(paddedModifier)
                // Checked once and reused before each of the five nodes; when false,
                // invalidApplier is called and a NullPointerException is thrown before any node is
                // started.
                val hasApplier = impl.applier is Applier<*>
                // Remains null unless the synced branch formats a date into it.
                var syncedDateText: String? = null
                if (!hasApplier) {
                    invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                // A fresh node is created only while inserting new content; on recomposition the
                // node already at this position is reused.
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                // The measure policy and resolved locals are set on every pass; the Updater
                // handles applying them to the current node.
                Updater<ComposeUiNode>(impl).set(columnPolicy, setMeasurePolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(impl).set(columnLocals, setLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                // The hash is written only when inserting is set or rememberedValue() differs from the compoundKeyHash read above, so
                // unchanged layouts skip the write.
                if (impl.inserting || impl.rememberedValue() != columnHash) {
                    updateKeyHash(columnHash, impl, columnHash, setHash)
                }
                // Opens the column's content with the materializer built from paddedModifier;
                // every child emitted below until the matching endNode lands inside this node.
                startContent(impl, columnContent, impl, noChanges, 2058660585)
                val rowModifier = modifier.fillMaxWidth()
                // SpaceBetween is shared with the bottom row, where it pushes the status or
                // primary button to the start and the outlined button to the end.
                val horizontalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween
                val topAlignment = Alignment.Top
                impl.startReplaceableGroup(693286680)
                val rowPolicy = FoundationCalls.rowMeasurePolicy(horizontalArrangement, topAlignment, impl)
                impl.startReplaceableGroup(-1323940314)
                val rowHash = impl.compoundKeyHash
                val rowLocals = impl.currentCompositionLocalMap
                val rowContent = FoundationCalls.modifierMaterializerOf(rowModifier)
                if (!hasApplier) {
                    invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                Updater<ComposeUiNode>(impl).set(rowPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(impl).set(rowLocals, setLocals)
                if (impl.inserting || impl.rememberedValue() != rowHash) {
                    updateKeyHash(rowHash, impl, rowHash, setHash)
                }
                startContent(impl, rowContent, impl, noChanges, 2058660585)
                // Weight 1f lets the text column take whatever width the badge leaves, so long
                // sport names wrap instead of pushing the badge off the row.
                val weightedModifier = with(RowScopeInstance) { modifier.weight(1f) }
                impl.startReplaceableGroup(-483455358)
                val innerPolicy = FoundationCalls.columnMeasurePolicy(verticalArrangement, horizontalAlignment, impl)
                impl.startReplaceableGroup(-1323940314)
                val innerHash = impl.compoundKeyHash
                val innerLocals = impl.currentCompositionLocalMap
                val innerContent = FoundationCalls.modifierMaterializerOf(weightedModifier)
                if (!hasApplier) {
                    invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                Updater<ComposeUiNode>(impl).set(innerPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(impl).set(innerLocals, setLocals)
                if (impl.inserting || impl.rememberedValue() != innerHash) {
                    updateKeyHash(innerHash, impl, innerHash, setHash)
                }
                startContent(impl, innerContent, impl, noChanges, 2058660585)
                // timestamp is read as milliseconds since the epoch, as Date(Long) expects.
                val date = Date(capture.timestamp)
                // A new formatter is built on each composition, using the device's default locale
                // for month names.
                val formatted = SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault()).format(date)
                val titleStyle = currentTypography(impl).titleMedium
                val fontWeight = FontWeight.SemiBold
                // Date line: titleMedium style, SemiBold weight and the onSurface color.
                Material3Calls.Text(formatted, null, currentColors(impl).onSurface.value.toLong(), 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        titleStyle, impl, 196608, 0, 65498)
                val sport = capture.sport
                val bodyStyle = currentTypography(impl).bodyMedium
                val accentColor = currentColors(impl).primary
                // Sport line: 2 dp below the date, bodyMedium style, tinted with the primary
                // color.
                Material3Calls.Text(sport, modifier.padding(top = 2.dp), accentColor.value.toLong(), 0L, null, null,
                        null, 0L, null, null, 0L, 2, false, 2, 0, null, bodyStyle, impl, 48, 3120, 55288)
                // Closes the weighted text column, so the following Surface becomes the second
                // child of the top row.
                endNode(impl, false, true, false, false)
                // The badge sits on a surface with 8 dp rounded corners and primary color at 10%
                // alpha; its content is a CaptureAreaBadge wrapped in a composableLambda keyed for
                // this call site.
                Material3Calls.Surface(null, RoundedCornerShape(8.dp), (currentColors(impl).primary.copy(alpha = 0.1f)).value.toLong(), 0L, 0.0f, 0.0f, null,
                        composableLambda(impl, -588495888, true, CaptureAreaBadge(14, capture)), impl, 12582912, 121)
                // Closes the top row; the spacer and bottom row that follow are children of the
                // outer column.
                endNode(impl, false, true, false, false)
                val twelveDp = 12f
                // A 12 dp gap between the rows; twelveDp also sets the horizontal padding of both
                // buttons.
                FoundationCalls.Spacer(modifier.height(twelveDp.dp), impl, 6)
                val bottomRowModifier = modifier.fillMaxWidth()
                val centerAlignment = Alignment.CenterVertically
                impl.startReplaceableGroup(693286680)
                // CenterVertically lines up the 32 dp buttons with the shorter status row.
                val bottomRowPolicy = FoundationCalls.rowMeasurePolicy(horizontalArrangement, centerAlignment, impl)
                impl.startReplaceableGroup(-1323940314)
                val bottomRowHash = impl.compoundKeyHash
                val bottomRowLocals = impl.currentCompositionLocalMap
                val bottomRowContent = FoundationCalls.modifierMaterializerOf(bottomRowModifier)
                if (!hasApplier) {
                    invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                Updater<ComposeUiNode>(impl).set(bottomRowPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(impl).set(bottomRowLocals, setLocals)
                if (impl.inserting || impl.rememberedValue() != bottomRowHash) {
                    updateKeyHash(bottomRowHash, impl, bottomRowHash, setHash)
                }
                startContent(impl, bottomRowContent, impl, noChanges, 2058660585)
                // A non-null syncTimestamp shows the synced status row; null shows the primary
                // button instead.
                val syncTimestamp = capture.syncTimestamp
                if (syncTimestamp != null) {
                    // Each branch passes its own key to startReplaceableGroup, and both are followed by the same
                    // u(false) after the if.
                    impl.startReplaceableGroup(-102993349)
                    impl.startReplaceableGroup(693286680)
                    // Start arrangement keeps the icon, the 4 dp spacer and the text packed to the
                    // left in that order.
                    val statusPolicy = FoundationCalls.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, centerAlignment, impl)
                    impl.startReplaceableGroup(-1323940314)
                    val statusHash = impl.compoundKeyHash
                    val statusLocals = impl.currentCompositionLocalMap
                    val statusContent = FoundationCalls.modifierMaterializerOf(modifier)
                    if (!hasApplier) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(impl).set(statusPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(impl).set(statusLocals, setLocals)
                    if (impl.inserting || impl.rememberedValue() != statusHash) {
                        updateKeyHash(statusHash, impl, statusHash, setHash)
                    }
                    startContent(impl, statusContent, impl, noChanges, 2058660585)
                    // Icon vector is built once and cached
                    var icon = IconCaches.cloudDone
                    // The vector is built only when the shared cache is empty, then stored, so
                    // later compositions and other cards reuse the same ImageVector.
                    if (icon == null) {
                        // Declared with a 24 dp size and a 24 by 24 viewport, but drawn at 16 dp
                        // through the Icon's size modifier.
                        val iconBuilder = ImageVector.Builder("Filled.CloudDone", 24.dp, 24.dp, 24f, 24f)
                        val fillType = DefaultFillType
                        val fill = SolidColor(Color.Black)
                        val path = PathBuilder()
                        path.moveTo(19.35f, 10.04f)
                        path.curveTo(18.67f, 6.59f, 15.64f, 4.0f, 12.0f, 4.0f)
                        path.curveTo(9.11f, 4.0f, 6.6f, 5.64f, 5.35f, 8.04f)
                        path.curveTo(2.34f, 8.36f, 0.0f, 10.91f, 0.0f, 14.0f)
                        path.curveToRelative(0.0f, 3.31f, 2.69f, 6.0f, 6.0f, 6.0f)
                        path.horizontalLineToRelative(13.0f)
                        path.curveToRelative(2.76f, 0.0f, 5.0f, -2.24f, 5.0f, -5.0f)
                        path.curveToRelative(0.0f, -2.64f, -2.05f, -4.78f, -4.65f, -4.96f)
                        path.close()
                        path.moveTo(10.0f, 17.0f)
                        path.lineToRelative(-3.5f, -3.5f)
                        path.lineToRelative(1.41f, -1.41f)
                        path.lineTo(10.0f, 14.17f)
                        path.lineTo(15.18f, 9.0f)
                        path.lineToRelative(1.41f, 1.41f)
                        path.lineTo(10.0f, 17.0f)
                        path.close()
                        // The path is filled with solid black; the visible color comes from the
                        // primary tint passed to Icon.
                        iconBuilder.addPath(path.nodes, fill = fill)
                        icon = iconBuilder.build()
                        IconCaches.cloudDone = icon
                    }
                    val iconTint = currentColors(impl).primary
                    // "Synced" is the icon's content description, read by accessibility services.
                    Material3Calls.Icon(icon, "Synced", modifier.size(sixteenDp.dp), iconTint.value.toLong(), impl, 432, 0)
                    FoundationCalls.Spacer(modifier.width(4.dp), impl, 6)
                    val statusBuilder = StringBuilder("Synced on: ")
                    if (syncTimestamp != null) {
                        // syncTimestamp is converted with toLong and then treated as epoch
                        // milliseconds, like the capture timestamp.
                        val syncedMillis = syncTimestamp.toLong()
                        val syncedDate = Date(syncedMillis)
                        syncedDateText = SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault()).format(syncedDate)
                    }
                    // This branch runs only for a non-null syncTimestamp, so syncedDateText is
                    // always set before it is appended after the "Synced on: " prefix.
                    val statusText = statusBuilder.append(syncedDateText).toString()
                    val labelStyle = currentTypography(impl).bodySmall
                    // Status text uses bodySmall in onSurfaceVariant, so it reads as secondary
                    // information next to the icon.
                    Material3Calls.Text(statusText, null, currentColors(impl).onSurfaceVariant.value.toLong(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, labelStyle, impl, 0, 0, 65530)
                    // Closes the status row, so the outlined button becomes the next child of the
                    // bottom row.
                    endNode(impl, false, true, false, false)
                } else {
                    impl.startReplaceableGroup(-102992511)
                    val primaryButtonModifier = modifier.height(32.dp)
                    val primaryVerticalPadding = 0f
                    // The primary button is 32 dp high with 12 dp horizontal and zero vertical
                    // padding, calls onPrimary, and takes its label from
                    // CardButtonContents.primaryContent.
                    Material3Calls.Button(onPrimary, primaryButtonModifier, false, null, null, null, null,
                            PaddingValues(twelveDp.dp, primaryVerticalPadding.dp, twelveDp.dp, primaryVerticalPadding.dp), null,
                            CardButtonContents.primaryContent, impl, 817889328, 380)
                }
                // Closes whichever branch group was opened, so the following outlined button sits
                // outside the conditional group.
                impl.end(false)
                val secondaryButtonModifier = modifier.height(32.dp)
                val secondaryVerticalPadding = 0f
                // The outlined button is emitted whether or not the capture is synced, always
                // calls onSecondary, and uses the same height and padding as the primary button.
                Material3Calls.OutlinedButton(onSecondary, secondaryButtonModifier, false, null, null, null, null,
                        PaddingValues(twelveDp.dp, secondaryVerticalPadding.dp, twelveDp.dp, secondaryVerticalPadding.dp), null,
                        CardButtonContents.secondaryContent, impl, 817889328, 380)
                // Closes the bottom row.
                endNode(impl, false, true, false, false)
                // Closes the outer padded column, which balances the first node opened in the card
                // branch.
                endNode(impl, false, true, false, false)
                return Unit
            }
        }
    }
}
