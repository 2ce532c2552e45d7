/*
 * Walks MainActivity through its screens in one fixed order and saves a PNG of each with
 * Screens.save. Every step relies on the screen the step before left open. Navigation goes forward
 * by clicks and back by Back buttons or the activity's back dispatcher. Each save follows a wait
 * for the screen's text and for Compose to idle, so the picture is settled. Map tiles are served
 * only for the map step, and the history entries come from the files TestCaptures puts in
 * filesDir.
 */
package com.ramraid

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import com.ramraid.TestUsers.signInHome
import com.ramraid.TestUsers.waitForText
import kotlinx.coroutines.Dispatchers
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The run command: starts MainActivity and writes a PNG of each screen it reaches to target/screens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ScreensRun {
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>(effectContext = Dispatchers.Main)

    @Test
    fun walkThroughScreens() {
        rule.waitForIdle()
        Screens.save(rule.activity, "login.png")
        // Each link's screen is saved, then Back returns to login before the next link.
        for ((link, screen) in listOf("Sign Up" to "signup.png", "Forgot Password?" to "forgot_password.png")) {
            // The links are clicked through their OnClick semantics action instead of
            // performClick.
            rule.onNodeWithText(link).performSemanticsAction(SemanticsActions.OnClick)
            rule.waitForIdle()
            Screens.save(rule.activity, screen)
            rule.onNodeWithContentDescription("Back").performClick()
            rule.waitForText("Sign In")
        }
        // Every step from here starts from the home screen this sign-in opens.
        rule.signInHome("demo@example.com")
        rule.waitForIdle()
        Screens.save(rule.activity, "home.png")
        rule.onNodeWithContentDescription("Settings").performClick()
        rule.waitForText("Keep screen on")
        Screens.save(rule.activity, "settings.png")
        rule.onNodeWithText("Activity Names").performClick()
        rule.waitForText("Cycling")
        Screens.save(rule.activity, "activity_names.png")
        rule.onNodeWithContentDescription("Back").performClick()
        rule.waitForText("Keep screen on")
        rule.onNodeWithContentDescription("Back").performClick()
        rule.waitForText("Capture Territory")
        // Same coordinates the map tiles are centred on.
        CaptureScreenTest.standAt(52.5200, 13.4050)
        rule.onNodeWithText("Capture Territory").performClick()
        rule.waitForText("Claim where I stand")
        // Runs main-looper work queued by the capture screen before the picture is taken.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        rule.waitForIdle()
        Screens.save(rule.activity, "capture.png")
        // Capture is left through the activity's back dispatcher, on the UI thread.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForText("Conquest History")
        // Tiles go under the app's cacheDir, and use closes the server once the map is saved. The
        // system property set by serveTiles is not cleared here.
        MapScreenTest.serveTiles(java.io.File(rule.activity.cacheDir, "tiles")).use {
            rule.onNodeWithText("Territory Map").performClick()
            // Five requests (the index and the four nearby subtiles) mean the map's fetch has
            // happened. The looper is idled on each poll.
            rule.waitUntil(10_000) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); it.requests.size >= 5 }
            rule.waitForIdle()
            Screens.save(rule.activity, "map.png")
        }
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForText("Conquest History")
        // Capture files are written before History opens, so it has entries to list.
        TestCaptures.put(rule.activity.filesDir)
        rule.onNodeWithText("Conquest History").performClick()
        rule.waitForText("Kayak")
        Screens.save(rule.activity, "history.png")
        // The first of several Share buttons opens the share sheet for one capture.
        rule.onAllNodesWithText("Share")[0].performClick()
        rule.waitForText("Share Capture")
        rule.waitForIdle()
        Screens.save(rule.activity, "share.png")
        rule.onNodeWithContentDescription("Close").performClick()
        // The sheet must be gone before the Running entry beneath it is clicked.
        rule.waitUntil { rule.onAllNodesWithText("Share Capture").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("Running").performClick()
        rule.waitForText("Display Settings")
        rule.waitForIdle()
        Screens.save(rule.activity, "capture_detail.png")
        rule.onNodeWithText("Display Settings").performClick()
        rule.waitForText("Territory Captured")
        rule.waitForIdle()
        Screens.save(rule.activity, "display_settings.png")
    }
}
