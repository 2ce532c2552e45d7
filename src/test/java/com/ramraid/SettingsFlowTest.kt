/*
 * Exercises the settings reached from MainActivity's home screen, the subscription flag, and the
 * auth object's authenticated HTTP call. The UI tests sign in through openSettings, then check
 * both what the screen shows and what PreferenceStore or the auth preferences hold. The API test
 * runs a JDK HttpServer on a free local port that records each request as one line and answers 500
 * on /fail. The auth calls run inside runBlocking.
 */
package com.ramraid

import android.view.WindowManager
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import app.auth.SubscriptionPurchaseChecker
import app.capture.PreferenceStore
import com.android.billingclient.api.BillingResult
import com.ramraid.TestUsers.signInHome
import com.ramraid.TestUsers.waitForText
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The settings jobs from MainActivity, the subscription flag and the authenticated API call. */
@RunWith(RobolectricTestRunner::class)
class SettingsFlowTest {
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>(effectContext = Dispatchers.Main)

    /**
     * A getter, so it reads whatever TestUsers.auth() returns at the moment of each use.
     */
    private val store get() = TestUsers.auth().preferenceStore

    private fun openSettings() {
        rule.signInHome("sam@example.com")
        rule.onNodeWithContentDescription("Settings").performClick()
        rule.waitForText("Keep screen on")
    }

    /**
     * Infix and binds tighter than !=, so the window flags are masked first. The result is true
     * when FLAG_KEEP_SCREEN_ON is set.
     */
    private fun keepOnFlag() = rule.activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0

    @Test
    fun keepScreenOnIsStoredFollowedAndShownAfterRestart() {
        openSettings()
        assertFalse(keepOnFlag())
        // onNode requires a single match, so the switch must be the settings screen's only
        // toggleable node.
        rule.onNode(isToggleable()).performClick()
        rule.waitForIdle()
        // The stored value is read back through a new PreferenceStore, and the window flag follows
        // it.
        assertTrue(PreferenceStore(rule.activity).keepScreenOn.value as Boolean)
        assertTrue(keepOnFlag())
        // After recreation the switch must come back on. Turning it off clears the flag and writes
        // false, and the default of true in the read shows that the key was really written.
        rule.activityRule.scenario.recreate()
        rule.waitForText("Keep screen on")
        rule.onNode(isToggleable()).assertIsOn().performClick()
        rule.waitForIdle()
        assertFalse(keepOnFlag())
        assertFalse(PreferenceStore(rule.activity).preferences.getBoolean("keep_screen_on", true))
    }

    @Test
    fun activityNamesSearchAndRenameShowInTheListsAndHistory() {
        TestCaptures.put(rule.activity.filesDir)
        openSettings()
        rule.onNodeWithText("Activity Names").performClick()
        rule.waitForText("Cycling")
        val search = rule.onNode(hasSetTextAction())
        // "ru" keeps Running but hides Cycling. The wait polls until no Cycling node remains.
        search.performTextReplacement("ru")
        rule.waitUntil { rule.onAllNodesWithText("Cycling").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("Running").assertExists()
        // A blank query brings the full list back.
        search.performTextReplacement("  ")
        rule.waitForText("Cycling")
        rule.onNodeWithText("Hiking").performClick()
        rule.waitForText("Rename Hiking")
        // Entered with spaces around it, the new name is then found as plain Amble.
        rule.onNode(hasSetTextAction() and hasText("Hiking")).performTextReplacement("  Amble ")
        rule.onNodeWithText("Save").performClick()
        rule.waitForText("Amble")
        rule.onNodeWithText("Amble").performClick()
        // An empty name leaves Save disabled, and Cancel closes the dialog without renaming.
        rule.onNode(hasSetTextAction() and hasText("Amble")).performTextReplacement("")
        rule.onNodeWithText("Save").assertIsNotEnabled()
        rule.onNodeWithText("Cancel").performClick()
        rule.onNodeWithText("Running").performClick()
        rule.onNode(hasSetTextAction() and hasText("Running")).performTextReplacement("Jogging")
        rule.onNodeWithText("Save").performClick()
        rule.waitForText("Jogging")
        rule.onNodeWithContentDescription("Back").performClick()
        // Settings lists the renamed activities.
        rule.waitForText("Keep screen on")
        // Settings scrolls, so each renamed line is reached with performScrollToNode, which fails
        // if the line is absent.
        val list = rule.onNode(hasScrollAction())
        list.performScrollToNode(hasText("Renamed (default: Hiking)"))
        list.performScrollToNode(hasText("Renamed (default: Running)"))
        // Back from Settings to home, then History must show Jogging as a capture's activity name.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.onNodeWithText("Conquest History").performClick()
        rule.waitForText("Kayak")
        rule.onNodeWithText("Jogging").assertExists()
    }

    @Test
    fun signOutWipesTheUserDataAndReturnsToLogin() {
        openSettings()
        // Seeds user data in both stores so sign out has something to wipe.
        store.preferences.edit().putString("user_id", "u-1").putBoolean("has_uploaded_location", true)
            .putLong("location_upload_timestamp", 5L).commit()
        store.userId.value = "u-1"
        // commit() writes synchronously and returns whether the write succeeded.
        assertTrue(TestUsers.auth().getPreferences().edit().putString("stored_username", "sam@example.com").commit())
        rule.onNodeWithText("Sign Out").performClick()
        rule.waitForText("Sign In")
        // Runs the work sign out queued on the main looper before the stores are read.
        ShadowLooper.idleMainLooper()
        val auth = TestUsers.auth()
        assertFalse(auth.signedIn.value)
        assertEquals(null, auth.idToken)
        assertTrue(auth.getPreferences().all.isEmpty())
        // Read through a newly built store, after the old one's userId was set in memory above.
        val fresh = PreferenceStore(rule.activity)
        assertEquals("", fresh.userId.value)
        assertEquals(false, fresh.hasUploadedLocation.value)
        assertEquals(null, fresh.locationUploadTimestamp.value)
    }

    @Test
    fun subscriptionStaysUnpaidWithoutThePlayStore() {
        val auth = TestUsers.auth()
        ShadowLooper.idleMainLooper()
        // The billing client is not ready in this environment.
        assertFalse(auth.billingClient.isReady)
        // Even a setup reported OK finds no purchase from a client that never connected.
        SubscriptionPurchaseChecker(auth).checkSubscriptions(BillingResult.newBuilder().setResponseCode(0).build())
        ShadowLooper.idleMainLooper()
        // subscribed stays false after the check.
        assertFalse(auth.subscribed.value)
    }

    @Test
    fun authenticatedCallSendsTheIdTokenAndJsonAndFailsOnErrors() {
        val seen = mutableListOf<String>()
        // Port 0 takes any free port; a backlog of 0 uses the system default.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Each request becomes one line: method, Authorization, Content-Type and body. A missing
        // header prints as null.
        server.createContext("/") { ex ->
            seen += "${ex.requestMethod} ${ex.requestHeaders.getFirst("Authorization")} ${ex.requestHeaders.getFirst("Content-Type")} " +
                ex.requestBody.readBytes().decodeToString()
            val reply = if (ex.requestURI.path == "/fail") "nope" else """{"ok":true}"""
            // reply.length serves as the byte count, which holds because both replies are ASCII.
            ex.sendResponseHeaders(if (ex.requestURI.path == "/fail") 500 else 200, reply.length.toLong())
            ex.responseBody.use { it.write(reply.toByteArray()) }
        }
        server.start()
        try {
            val base = "http://127.0.0.1:${server.address.port}"
            val auth = TestUsers.auth()
            TestUsers.confirmed("api@example.com", "Secret123!")
            runBlocking {
                // With no ID token the call fails without sending; the final count of 5 relies on
                // that.
                failsWith("No ID token available") { auth.apiRequest("$base/a") }
                assertTrue(auth.signIn("api@example.com", "Secret123!", false, null))
                // Refreshes the session so idToken is set for the bearer value compared below.
                auth.refreshSession()
                val token = auth.idToken!!
                // apiRequest returns the response body as text.
                assertEquals("""{"ok":true}""", auth.apiRequest("$base/a", "POST", """{"n":1}"""))
                auth.apiRequest("$base/b", "PUT", null)
                auth.apiRequest("$base/c", "DELETE", """{"ignored":1}""")
                auth.apiRequest("$base/d", "post", """{"x":1}""")
                val json = "application/json"
                // The recorded lines show the following: POST sends its body with a charset on the
                // type, PUT and DELETE send no body, and the lowercase post reaches the server as
                // GET with no body.
                assertEquals(
                    listOf("""POST Bearer $token $json; charset=utf-8 {"n":1}""", "PUT Bearer $token $json ",
                        "DELETE Bearer $token $json ", "GET Bearer $token $json "),
                    seen,
                )
                failsWith("API call failed: 500") { auth.apiRequest("$base/fail") }
            }
            // Five requests: /a to /d, then /fail.
            assertEquals(5, seen.size)
        } finally {
            server.stop(0)
        }
    }

    /**
     * Passes only if call throws an Exception with exactly this message. The AssertionError from
     * fail is an Error, not an Exception, so the catch lets it through and the test fails.
     */
    private suspend fun failsWith(message: String, call: suspend () -> Unit) {
        try {
            call()
            fail("no error")
        } catch (e: Exception) {
            assertEquals(message, e.message)
        }
    }
}
