/*
 * Runs sign-up and password reset from the login screen's links, each ending with a sign-in that
 * proves the new account or new password works. Shared helpers fill the sign-up form and submit
 * one wrong code before the right one, so the service's error is seen. They also advance the main
 * looper past the screens' pause so the login notice can be checked. Codes come from
 * TestUsers.lastCode, read right after the step that issues them.
 */
package com.ramraid

import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.session.LoginNotice
import com.ramraid.TestUsers.signIn
import com.ramraid.TestUsers.waitForText
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Sign up and password reset, reached from the login screen's links, against the sign-in stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h900dp")
class SignUpResetFlowTest {
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>(effectContext = Dispatchers.Main)

    /**
     * Types into the single node showing that label.
     */
    private fun type(label: String, text: String) = rule.onNodeWithText(label).performTextInput(text)

    /** Waits out the screens' 1.5 s pause before they return to login, then for the login notice. */
    private fun backAtLoginWith(notice: LoginNotice) {
        rule.waitForIdle()
        // 1600 ms of looper time covers the 1.5 s pause with 100 ms to spare. waitForIdle lets the
        // screen start that pause first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        rule.waitForText(notice.message)
    }

    private fun fillSignUp(email: String, password: String, confirm: String) {
        rule.onNodeWithText("Sign Up").performClick()
        rule.waitForText("Create account")
        type("Email", email)
        type("Username", "newbie")
        type("Password", password)
        type("Confirm password", confirm)
    }

    /** Submits a wrong code, waits for the service's error, then submits [code] in its place. */
    private fun wrongCodeThenRight(field: String, code: String, submit: String) {
        // The wrong code only has to differ from the right one: 000000, or 111111 when the right
        // code is 000000.
        type(field, if (code == "000000") "111111" else "000000")
        // Requiring a click action as well keeps a plain label with the same text out of the
        // match.
        val button = hasText(submit) and hasClickAction()
        rule.onNode(button).performClick()
        rule.waitForText("Confirmation code entered is not correct.")
        // Replaces the wrong code rather than adding to it.
        rule.onNode(hasText(field) and hasSetTextAction()).performTextReplacement(code)
        rule.onNode(button).performClick()
    }

    @Test
    fun signUpVerifiesByCodeAfterAResendAndTheNewUserSignsIn() {
        fillSignUp("new@example.com", "Secret123!", "Secret123!")
        rule.onNodeWithText("Create account").performClick()
        rule.waitForText("We've sent a verification code to new@example.com")
        // Kept to show that the resend issues a different code.
        val first = TestUsers.lastCode()
        rule.onNodeWithText("Resend code").performClick()
        rule.waitForText("Verification code sent!")
        val code = TestUsers.lastCode()
        assertNotEquals(first, code)
        // The resent code is the one submitted after the wrong attempt.
        wrongCodeThenRight("Verification code", code, "Verify")
        backAtLoginWith(LoginNotice.SIGNUP_COMPLETE)
        rule.signIn("new@example.com", "Secret123!")
        rule.waitForText("Capture Territory")
    }

    @Test
    fun differingPasswordsAreRefused() {
        fillSignUp("odd@example.com", "Secret123!", "Secret124!")
        // The mismatch message appears as soon as both password fields are filled.
        rule.onNodeWithText("Passwords do not match").assertExists()
        // A click action tells the button apart from the "Create account" heading the form shows.
        rule.onNode(hasText("Create account") and hasClickAction()).assertIsNotEnabled()
    }

    @Test
    fun forgotPasswordResetsByCodeAndTheNewPasswordSignsIn() {
        TestUsers.confirmed("fay@example.com", "Secret123!")
        rule.onNodeWithText("Forgot Password?").performClick()
        rule.waitForText("Username or email")
        type("Username or email", "fay@example.com")
        rule.onNodeWithText("Send Reset Code").performClick()
        rule.waitForText("Enter the code sent to your email")
        // Read after the send step, so it is the reset code just issued.
        val code = TestUsers.lastCode()
        type("New password", "Better456!")
        wrongCodeThenRight("Reset code", code, "Reset Password")
        backAtLoginWith(LoginNotice.PASSWORD_RESET)
        rule.signIn("fay@example.com", "Better456!")
        rule.waitForText("Capture Territory")
    }
}
