/*
 * Supplies the login form's text slots as composable lambdas. The email, password placeholder and
 * code texts are built here. The password label and the four RowScope button contents are taken
 * from shared auth objects, so they match wherever else those objects are used.
 */
package auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.auth2.AuthButtons
import app.auth2.AuthFieldLabels

/** The login screen's labels, placeholders and link texts. */
object LoginComposables {
    val emailLabel: @Composable () -> Unit = { Text("Email") }
    val emailPlaceholder: @Composable () -> Unit = { Text("you@example.com") }
    val passwordLabel: @Composable () -> Unit = AuthFieldLabels.PASSWORD_LABEL
    val passwordPlaceholder: @Composable () -> Unit = { Text("Enter your password") }
    val codeLabel: @Composable () -> Unit = { Text("Confirmation code") }
    val codePlaceholder: @Composable () -> Unit = { Text("6-digit code") }

    fun signUpText(): @Composable RowScope.() -> Unit = AuthButtons.SIGN_UP_BUTTON
    fun forgotPasswordText(): @Composable RowScope.() -> Unit = AuthButtons.FORGOT_PASSWORD_BUTTON
    fun resendCodeText(): @Composable RowScope.() -> Unit = AuthButtons.RESEND_CODE_BUTTON
    /**
     * Returns the content held as DIFFERENT_ACCOUNT_BUTTON; each of these functions returns the
     * stored value, not a new lambda.
     */
    fun backToSignInText(): @Composable RowScope.() -> Unit = AuthButtons.DIFFERENT_ACCOUNT_BUTTON
}
