/*
 * Creates accounts through the app's AuthManager and drives the Compose login form. An account is
 * signed up with the display name "raider" and confirmed with the code read back from the
 * Robolectric log, so confirmed relies on the sign-up having just logged a code. signInHome chains
 * that with filling in the form and waiting until the home screen's text appears.
 */
package com.ramraid

import androidx.compose.ui.test.SemanticsNodeInteractionsProvider
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.auth.AuthManager
import com.ramraid.stubs.LocalAuthPlugin
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** Users in the sign-in stand-in, and the login form as a person fills it in. */
object TestUsers {
    fun auth(): AuthManager = AuthManager.getInstance(RuntimeEnvironment.getApplication())

    /**
     * Takes the newest entry logged under the auth tag and keeps its last six characters, which is
     * where LocalAuthPlugin's message puts the code; last() throws if nothing was logged under
     * that tag.
     */
    fun lastCode(): String = ShadowLog.getLogsForTag(LocalAuthPlugin.TAG).last().msg.takeLast(6)

    fun unconfirmed(email: String, password: String) = runBlocking { assertTrue(auth().signUp(email, "raider", password)) }

    fun confirmed(email: String, password: String) {
        unconfirmed(email, password)
        runBlocking { assertTrue(auth().verifyAccount(email, lastCode())) }
    }

    fun ComposeTestRule.waitForText(text: String, timeoutMillis: Long = 10_000) =
        waitUntil(timeoutMillis) { onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /** A confirmed user signed in through the login form, on the home screen. */
    fun ComposeTestRule.signInHome(email: String) {
        confirmed(email, "Secret123!")
        signIn(email, "Secret123!")
        waitForText("Capture Territory")
    }

    fun ComposeTestRule.signIn(email: String, password: String) {
        onNodeWithText("Email").performTextInput(email)
        onNodeWithText("Password").performTextInput(password)
        onNodeWithText("Sign In").performClick()
    }
}
