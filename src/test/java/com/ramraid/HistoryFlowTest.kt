/*
 * Drives the Conquest History screens of MainActivity under Robolectric with native graphics,
 * using capture files that TestCaptures writes into the activity's files directory. Each test
 * signs in and opens the history list. It then checks the list order, the upload job and the
 * document it writes, the share sheet's intent and saved image, or a display setting kept in the
 * capture's share_configuration.json. Results are read both from the UI and from disk, through
 * CaptureStore and kotlinx JSON decoding.
 */
package com.ramraid

import android.content.Intent
import android.graphics.Color
import android.provider.MediaStore
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.capture.CaptureShareConfiguration
import app.capture.CaptureStore
import app.capture.CaptureTemplate
import com.ramraid.TestUsers.signInHome
import com.ramraid.TestUsers.waitForText
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The Conquest History jobs, run from MainActivity on captures the test puts in the app's files. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HistoryFlowTest {
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>(effectContext = Dispatchers.Main)

    /**
     * A getter, so each use reads filesDir from the rule's current activity.
     */
    private val files get() = rule.activity.filesDir

    private fun putCaptures() = TestCaptures.put(files)

    /**
     * Clicks the home menu entry, then waits for the screen, whose title is the same text.
     */
    private fun openHistory() {
        rule.onNodeWithText("Conquest History").performClick()
        rule.waitForText("Conquest History")
    }

    private fun signInHome() {
        rule.signInHome("hana@example.com")
    }

    /**
     * Top edge in root coordinates; a smaller value means the card sits higher in the list.
     */
    private fun top(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    @Test
    fun historyIsEmptyThenListsTheCapturesNewestFirst() {
        signInHome()
        openHistory()
        rule.waitForText("No captures yet")
        // Files written while the list is open only show after leaving the screen and opening it
        // again.
        putCaptures()
        rule.activity.onBackPressedDispatcher.onBackPressed()
        rule.waitForText("Capture Territory")
        openHistory()
        rule.waitForText("Kayak")
        // Newest first puts Kayak above Running, and each capture gets its own Upload button, two
        // in all.
        assertTrue(top("Kayak") < top("Running"))
        rule.onNodeWithText("1234 m²").assertExists()
        assertEquals(2, rule.onAllNodesWithText("Upload").fetchSemanticsNodes().size)
    }

    @Test
    fun uploadSavesTheDocumentAndMarksTheCaptureSynced() {
        putCaptures()
        signInHome()
        openHistory()
        rule.waitForText("Running")
        File(files, "Captures/kayak/upload.json").mkdirs() // the newer capture's document can't be written
        // Upload [0] is the newer Kayak card, whose write fails because of the directory above;
        // Upload [1] is the Running card.
        rule.onAllNodesWithText("Upload")[0].performClick()
        rule.onAllNodesWithText("Upload")[1].performClick() // the older capture's card
        rule.waitForText("Synced on: ")
        // The document in Captures/run names the capture, gives its time as an ISO-8601 UTC string
        // with milliseconds, and stores points in longitude, latitude order as in GeoJSON; the
        // third point of the first ring is checked.
        val document = Json.decodeFromString(CaptureTemplate.Companion.serializer(), File(files, "Captures/run/upload.json").readText()) as CaptureTemplate
        assertEquals("run", document.captureId)
        assertEquals("2023-11-14T22:13:20.000Z", document.timestamp)
        assertEquals(listOf(13.45, 52.55), (document.geometry.coordinates[0] as List<*>)[2])
        assertEquals("#FF00FF", document.style.fillColor)
        // Only the failed Kayak upload keeps its button, and only Running gets a sync timestamp in
        // the store.
        assertEquals(1, rule.onAllNodesWithText("Upload").fetchSemanticsNodes().size)
        val store = CaptureStore(rule.activity)
        assertTrue(store.findCapture("run")!!.syncTimestamp != null && store.findCapture("kayak")!!.syncTimestamp == null)
    }

    @Test
    fun theShareSheetSavesToPhotosAndSharesWhatTheCardShows() {
        putCaptures()
        signInHome()
        openHistory()
        rule.waitForText("Kayak")
        rule.onAllNodesWithText("Share")[0].performClick()
        rule.waitForText("Share Capture")
        val png = java.io.ByteArrayOutputStream()
        // The shadow content resolver hands out the image at media id 1, so registering a stream
        // for that URI captures the bytes the app writes.
        shadowOf(rule.activity.contentResolver).registerOutputStream(android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), png)
        rule.onAllNodes(isToggleable())[0].performClick() // Save to Photos on; Share is on already
        // The card buttons and the sheet's button all read Share and are clickable; the sheet's
        // own button is the last match.
        rule.onAllNodes(hasText("Share") and hasClickAction()).fetchSemanticsNodes().size.let {
            rule.onAllNodes(hasText("Share") and hasClickAction())[it - 1].performClick()
        }
        // Waits for the sheet to close, which happens once the share has been started.
        rule.waitUntil { rule.onAllNodesWithText("Share Capture").fetchSemanticsNodes().isEmpty() }
        val chooser = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual send intent. Its text starts with the capture title and
        // gives Kayak's area, 0 m², where Running showed 1234 m².
        val text = (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("Kayak\n") && text.contains("Territory: 0 m²"))
        // Save to Photos makes exactly one MediaStore insert, named after the capture id.
        val insert = shadowOf(rule.activity.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertEquals("capture_kayak.png", insert.contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME))
        // A PNG file starts with one non-ASCII byte followed by the letters PNG, so bytes 1 to 3
        // show the image was written as PNG.
        assertTrue(png.toByteArray().copyOfRange(1, 4).decodeToString() == "PNG")
    }

    @Test
    fun anOpenedCaptureShowsItsPolygonAndKeepsADisplaySettingAfterReopening() {
        putCaptures()
        signInHome()
        openHistory()
        rule.waitForText("Running")
        // The polygon check runs in the capture view, before the settings sheet opens.
        openDisplaySettingsOfRun { assertTrue(polygonPixels() > 5_000) }
        // The first toggle in the sheet is the total-area flag, and flipping it is written to the
        // capture's share_configuration.json.
        rule.onAllNodes(isToggleable())[0].performClick()
        val saved = File(files, "Captures/run/share_configuration.json")
        rule.waitForIdle()
        assertFalse(read(saved).toggles.showTotalArea)
        // The other flags stay as they were, the share flags too.
        assertTrue(read(saved).toggles.showTotalDistance && read(saved).toggles.shareGPSTracks)
        rule.onNodeWithContentDescription("Close").performClick()
        // The settings sheet's title disappearing shows the sheet closed before the test leaves
        // the capture.
        rule.waitUntil { rule.onAllNodesWithText("Territory Captured").fetchSemanticsNodes().isEmpty() }
        rule.activity.onBackPressedDispatcher.onBackPressed()
        rule.waitForText("Upload")
        openDisplaySettingsOfRun()
        // After reopening, the toggle shows the saved value, and the store agrees.
        rule.onAllNodes(isToggleable())[0].assertIsOff()
        assertFalse(CaptureStore(rule.activity).findCapture("run")!!.shareConfiguration.toggles.showTotalArea)
    }

    private fun openDisplaySettingsOfRun(onOpened: () -> Unit = {}) {
        rule.onNodeWithText("Running").performClick()
        rule.waitForText("Display Settings")
        // onOpened runs while the capture view shows, before Display Settings opens its sheet.
        onOpened()
        rule.onNodeWithText("Display Settings").performClick()
        rule.waitForText("Territory Captured")
    }

    /** Pixels of the map in the user's fill colour (#FF00FF at opacity 0.5 over the map's ground). */
    private fun polygonPixels(): Int {
        rule.waitForIdle()
        val shot = Screens.draw(rule.activity)
        val pixels = IntArray(shot.width * shot.height).also { shot.getPixels(it, 0, shot.width, 0, 0, shot.width, shot.height) }
        // Half-opaque #FF00FF over a white ground blends to about (255, 128, 255), inside all
        // three bounds; pixels lacking strong red and blue fail.
        return pixels.count { Color.red(it) > 220 && Color.green(it) < 150 && Color.blue(it) > 220 }
    }

    private fun read(file: File) = Json.decodeFromString(CaptureShareConfiguration.Companion.serializer(), file.readText()) as CaptureShareConfiguration
}
