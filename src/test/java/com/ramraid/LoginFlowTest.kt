/*
 * Drives the login screen of MainActivity under Robolectric, with the service state prepared
 * through TestUsers before each sign-in. Each test sets up an account (confirmed, unconfirmed, or
 * already holding a service session), types credentials with the shared signIn helper, and then
 * waits for the text the next screen shows. Each outcome is therefore judged by that text
 * appearing.
 */
package com.ramraid

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.amplifyframework.core.Amplify
import com.ramraid.TestUsers.signIn
import com.ramraid.TestUsers.waitForText
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The login screen's jobs, run from MainActivity against the sign-in stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {
    // Effects resume on the main thread, as the app's AndroidUiDispatcher has them (the test's own
    // dispatcher would run them on whichever thread the sign-in service answers on).
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>(effectContext = Dispatchers.Main)

    /**
     * A confirmed account given another password must get the service's error message word for
     * word. The Sign In button must still be present afterwards, so the screen did not move on.
     */
    @Test
    fun aWrongPasswordShowsTheServiceError() {
        TestUsers.confirmed("bob@example.com", "Secret123!")
        rule.signIn("bob@example.com", "wrong-one")
        rule.waitForText("Incorrect username or password.")
        rule.onNodeWithText("Sign In").assertExists()
    }

    @Test
    fun anEmptyPasswordSendsNothing() {
        // Only the email is typed. With the password still empty, Sign In must stay disabled, so
        // nothing can be sent.
        rule.onNodeWithText("Email").performTextInput("cat@example.com")
        rule.onNodeWithText("Sign In").assertIsNotEnabled()
    }

    @Test
    fun anUnconfirmedAccountIsVerifiedByCodeAfterAResend() {
        TestUsers.unconfirmed("dan@example.com", "Secret123!")
        // The code issued at registration is kept so the resend can be shown to produce a
        // different one.
        val first = TestUsers.lastCode()
        rule.signIn("dan@example.com", "Secret123!")
        rule.waitForText("Enter the code sent to dan@example.com")
        rule.onNodeWithText("Resend Code").performClick()
        rule.waitForText("Verification code sent!")
        val code = TestUsers.lastCode()
        assertNotEquals(first, code)
        rule.onNodeWithText("Confirmation code").performTextInput(code)
        rule.onNodeWithText("Verify Account").performClick()
        // Verifying with the resent code leads on to the home screen.
        rule.waitForText("Capture Territory")
    }

    @Test
    fun aUserAlreadySignedInAtTheServiceIsSignedOutAndBackIn() {
        TestUsers.confirmed("eve@example.com", "Secret123!")
        // Amplify.Auth.signIn answers through callbacks. The latch holds the test thread until
        // success, so the UI sign-in starts while the service session is already open. A failure
        // is rethrown from the error callback.
        val done = CountDownLatch(1)
        Amplify.Auth.signIn("eve@example.com", "Secret123!", { done.countDown() }, { throw it })
        done.await()
        rule.signIn("eve@example.com", "Secret123!")
        rule.waitForText("Capture Territory")
        // The app's own signedIn flag must end up true.
        assertTrue(TestUsers.auth().signedIn.value)
    }
}
