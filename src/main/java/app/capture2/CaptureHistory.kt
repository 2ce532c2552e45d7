/*
 * Holds the history and single-capture screens, their map, and the helpers that build shareable
 * and uploadable forms of a capture. The history list loads captures from CaptureStore into
 * Compose state and reloads after each upload. An upload builds a CaptureTemplate from the capture
 * and the user's PreferenceStore style, writes it to upload.json on the IO dispatcher, and only
 * then touches the capture in the store. Setting the sharing state opens a bottom sheet, whose
 * confirm callback turns shareLines into a photo, a text send, or both. The detail screen draws
 * the polygon and writes Display Settings edits straight to share_configuration.json.
 */
package app.capture2

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.provider.MediaStore
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.capture.Capture
import app.capture.CaptureShareConfiguration
import app.capture.CaptureStore
import app.capture.CaptureTemplate
import app.capture.CaptureTemplateWriter
import app.capture.GeometryTemplate
import app.capture.PreferenceStore
import app.capture.PropertiesTemplate
import app.capture.SessionMetricsTemplate
import app.capture.StyleTemplate
import app.engine.showConfigurationDialog
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolygonOptions
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Route "history": the captures of [CaptureStore.listCaptures] (newest first), each on the history card
 * (j0.x_2). Tapping a card opens it; Upload saves its upload document and marks it synced; Share opens the
 * share sheet (ShareOptionsLambda).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CaptureHistoryScreen(onOpenCapture: (String) -> Unit) {
    val context = LocalContext.current
    // remember keeps one store for the screen's lifetime instead of making a new one on every
    // recomposition.
    val store = remember { CaptureStore(context) }
    // Loaded once on first composition; only the upload path below refreshes it.
    var captures by remember { mutableStateOf(captureList(store)) }
    // Holds the capture whose share sheet is open; null keeps the sheet hidden.
    var sharing by remember { mutableStateOf<Capture?>(null) }
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("Conquest History", style = MaterialTheme.typography.headlineSmall)
        if (captures.isEmpty()) Text("No captures yet", style = MaterialTheme.typography.bodyLarge)
        LazyColumn(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // Keying rows by captureId keeps each row's state attached to its capture when the
            // list is reloaded or reordered.
            items(captures, key = { it.captureId }) { capture ->
                val onUpload = {
                    scope.launch {
                        // Store reads and file writes run off the main thread, and the coroutine
                        // resumes on the scope's dispatcher afterwards.
                        withContext(Dispatchers.IO) {
                            val prefs = PreferenceStore(context)
                            // Re-reads the capture so the upload uses the stored copy, and falls
                            // back to the row's copy when the store no longer finds it.
                            val document = uploadDocument(prefs, store.findCapture(capture.captureId) ?: capture)
                            // A document that could not be saved leaves the capture unsynced.
                            try {
                                // The document goes to upload.json inside the capture's folder.
                                // run() is called directly, so the save finishes before the touch
                                // below.
                                FileSaveCoroutine(CaptureTemplateWriter(prefs), document, File(capture.filePath, UPLOAD_FILE)).run()
                                store.touchCapture(capture.captureId)
                            } catch (e: Exception) {
                            }
                        }
                        // Runs after the IO block whether or not the save worked, so the list
                        // always reflects the store's current state.
                        captures = captureList(store)
                    }
                    Unit
                }
                val card = j0.x_2(capture, onUpload, { sharing = capture }, 1)
                Card(onClick = { onOpenCapture(capture.captureId) }, modifier = Modifier.fillMaxWidth()) {
                    // The row content is invoked inside the Card's column scope with change flags
                    // 0.
                    card.invoke(this, currentComposer, 0)
                }
            }
        }
    }
    // Returning here keeps the sheet and its state out of the composition until a capture is
    // chosen for sharing.
    val shared = sharing ?: return
    // Keyed on the shared capture, so choosing a different one resets the options to save off and
    // share on.
    val save = remember(shared) { mutableStateOf(false) }
    val share = remember(shared) { mutableStateOf(true) }
    val close = { sharing = null }
    // The flags arrive untyped, and == true acts only on a Boolean true, so null or any other
    // value is ignored. Both targets may run, and the sheet closes after either.
    val onConfirm = { toPhotos: Any?, toApps: Any? ->
        val lines = shareLines(shared, shared.shareConfiguration)
        if (toPhotos == true) saveToPhotos(context, shared.captureId, lines)
        if (toApps == true) {
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, lines.joinToString("\n"))
            // FLAG_ACTIVITY_NEW_TASK lets the chooser start even when the context is not an
            // activity.
            context.startActivity(Intent.createChooser(send, "Share Capture").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        close()
    }
    val sheet = ShareOptionsLambda(onConfirm, save, share, close, 1)
    // skipPartiallyExpanded opens the sheet fully; dismissing it clears sharing just as close
    // does.
    ModalBottomSheet(onDismissRequest = close, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) { sheet.invoke(currentComposer, 0) }
}

/**
 * Route "capture/{captureId}": the capture of [CaptureStore.findCapture] with its polygon on the map, and
 * the Display Settings sheet, whose edits are kept in the capture's share_configuration.json.
 */
@Composable
fun CaptureScreen(captureId: String) {
    val context = LocalContext.current
    val store = remember { CaptureStore(context) }
    // Re-read only when captureId changes; a missing capture shows the not-found text and nothing
    // else.
    val capture = remember(captureId) { store.findCapture(captureId) }
    if (capture == null) {
        Text("Capture not found", Modifier.padding(16.dp))
        return
    }
    // Starts from the stored share configuration and then follows the dialog's edits.
    var configuration by remember { mutableStateOf(capture.shareConfiguration) }
    var editing by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(capture.sport, style = MaterialTheme.typography.headlineSmall)
        Text(dateText(capture.timestamp), style = MaterialTheme.typography.bodyMedium)
        CapturePolygonMap(capture.polygon, PreferenceStore(context))
        Button(onClick = { editing = true }, modifier = Modifier.fillMaxWidth()) { Text("Display Settings") }
    }
    if (editing) {
        // Each edit updates the state and then overwrites share_configuration.json with the whole
        // configuration, so the file always holds the latest edit.
        val onChange = { changed: CaptureShareConfiguration ->
            configuration = changed
            File(capture.filePath, "share_configuration.json")
                .writeText(store.json.encodeToString(CaptureShareConfiguration.Companion.serializer(), changed))
        }
        // Closing the dialog sets editing to false, which removes the dialog from the composition.
        showConfigurationDialog(configuration, onChange, { editing = false }, currentComposer, 0)
    }
}

/** A MapView showing the polygon's outer ring (GeoJSON [lon, lat] positions) in the user's fill and stroke style. */
@Composable
private fun ColumnScope.CapturePolygonMap(polygon: List<*>?, prefs: PreferenceStore) {
    // parseColor throws IllegalArgumentException on a colour string it cannot read, and the casts
    // expect the preference values to be String, Double and Int.
    val fill = android.graphics.Color.parseColor(prefs.fillColor.value as String)
    // Opacity from 0 to 1 becomes an alpha from 0 to 255, truncated, so 0.5 gives 127.
    val fillAlpha = ((prefs.fillOpacity.value as Double) * 255).toInt()
    val stroke = android.graphics.Color.parseColor(prefs.strokeColor.value as String)
    // Positions are [lon, lat], so [13.4, 52.5] becomes LatLng(52.5, 13.4), and each coordinate
    // must already be a Double.
    val points = polygon.orEmpty().map { (it as List<*>).let { p -> LatLng(p[1] as Double, p[0] as Double) } }
    // The factory runs once when the view is created, so the polygon and camera come from the
    // values of that first composition.
    AndroidView(factory = { ctx ->
        MapView(ctx).apply {
            // A MapView renders only after its lifecycle methods are called, and these calls drive
            // it straight to the resumed state.
            onCreate(null)
            onStart()
            onResume()
            getMapAsync { map ->
                if (points.size >= 3) {
                    map.addPolygon(
                        PolygonOptions().addAll(points).strokeColor(stroke).strokeWidth((prefs.strokeWeight.value as Int).toFloat())
                            .fillColor(androidx.core.graphics.ColorUtils.setAlphaComponent(fill, fillAlpha))
                    )
                    // The bounds take in every point, so the whole ring fits in the view.
                    val bounds = points.fold(LatLngBounds.builder()) { b, p -> b.include(p) }.build()
                    // 48 is the padding in pixels around the bounds.
                    map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 48))
                }
            }
        }
    }, modifier = Modifier.fillMaxWidth().weight(1f))
}

private const val UPLOAD_FILE = "upload.json"

/**
 * filterIsInstance keeps only the Capture elements of whatever the store returns.
 */
private fun captureList(store: CaptureStore): List<Capture> = store.listCaptures(0, Int.MAX_VALUE).filterIsInstance<Capture>()

/**
 * Formats day, short month name, year and 24-hour time, using the device's locale and time zone.
 */
private fun dateText(millis: Long) = SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault()).format(Date(millis))

/** The upload document of a capture: its ring, metrics and the user's style, stamped with the upload time. */
private fun uploadDocument(prefs: PreferenceStore, capture: Capture): CaptureTemplate {
    // Each position is cast to a list of Doubles, so a non-numeric entry fails with
    // ClassCastException.
    val ring = capture.polygon.orEmpty().map { (it as List<*>).map { v -> v as Double } }
    // Produces UTC time with milliseconds and a literal Z; Locale.US keeps the digits ASCII
    // whatever the device locale is.
    val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    val style = StyleTemplate(prefs.fillColor.value as String, prefs.fillOpacity.value as Double,
        prefs.strokeColor.value as String, prefs.strokeOpacity.value as Double, prefs.strokeWeight.value as Int)
    val metrics = SessionMetricsTemplate(capture.distance, capture.duration, capture.area, ring.size, 0.0)
    // listOf(ring) makes the single ring the polygon's only ring.
    val draft = CaptureTemplate(capture.captureId, prefs.userId.value as String, capture.sportId, iso.format(Date(capture.timestamp)),
        GeometryTemplate(listOf(ring)), PropertiesTemplate(prefs.getAppVersion(), metrics), style, null)
    // The template returned here, not the draft, is what the upload saves.
    return CaptureTemplateWriter.createTemplate(draft)
}

/** What the shared card shows, as the Display Settings choose it. */
internal fun shareLines(capture: Capture, configuration: CaptureShareConfiguration): List<String> {
    val shown = configuration.toggles
    // listOfNotNull drops hidden or blank entries and keeps this order for the rest. Worked
    // values: area 1500.4 shows "Territory: 1500 m²", distance 5234 shows "Distance: 5.23 km", and
    // duration 3725 shows "Duration: 1:02:05", from 3725/3600 = 1, 3725/60 % 60 = 2 and 3725 % 60
    // = 5.
    return listOfNotNull(
        configuration.heading.takeIf { shown.showHeading && it.isNotBlank() },
        configuration.activityLabel.takeIf { shown.showActivity },
        dateText(capture.timestamp).takeIf { shown.showDate },
        String.format(Locale.getDefault(), "Territory: %.0f m²", capture.area).takeIf { shown.showTotalArea },
        String.format(Locale.getDefault(), "Distance: %.2f km", capture.distance / 1000).takeIf { shown.showTotalDistance },
        "Duration: %d:%02d:%02d".format(capture.duration / 3600, capture.duration / 60 % 60, capture.duration % 60)
            .takeIf { shown.showDuration },
        configuration.notes.takeIf { shown.showNotes && it.isNotBlank() },
    )
}

/** Draws the shared card's lines on an image and adds it to the photo library. */
private fun saveToPhotos(context: Context, captureId: String, lines: List<String>) {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 40f; color = androidx.compose.ui.graphics.Color.Black.toArgb() }
    // The height is an 80 px top plus 56 px per line, so three lines give 248 px on an image 1080
    // px wide.
    val bitmap = Bitmap.createBitmap(1080, 80 + 56 * lines.size, Bitmap.Config.ARGB_8888)
    Canvas(bitmap).apply {
        drawColor(android.graphics.Color.WHITE)
        // Baselines fall at 80, 136, 192 and so on, each 40 px in from the left edge.
        lines.forEachIndexed { i, line -> drawText(line, 40f, 80f + 56 * i, paint) }
    }
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, "capture_$captureId.png")
        put(MediaStore.Images.Media.MIME_TYPE, "image/png")
    }
    // When insert returns null, nothing is saved and no error is raised.
    val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
    // PNG is lossless, so the quality value of 100 has no effect; a null stream means nothing is
    // written.
    context.contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
