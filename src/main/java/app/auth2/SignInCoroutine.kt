/*
 * Performs one sign-in attempt with the current form values and writes the outcome back into
 * shared Compose states. Success clears the pending-verification data and calls onSignedIn. An
 * unconfirmed account switches the form into verification mode and keeps the email and password
 * for VerifyCodeCoroutine. Any other failure sets an error message.
 */
package app.auth2

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity

import app.auth.AuthManager
import app.login.LoginUtils.Companion.isUserNotConfirmed
import app.login.LoginUtils.Companion.setBooleanState

class SignInCoroutine(
    private val authRepository: AuthManager,
    private val context: Context,
    private val onSignedIn: () -> Unit,
    private val emailField: MutableState<String>,
    private val passwordField: MutableState<String>,
    private val rememberMeField: MutableState<Boolean>,
    private val verificationRequired: MutableState<Boolean>,
    private val codeField: MutableState<String>,
    private val pendingEmail: MutableState<String>,
    private val pendingPassword: MutableState<String>,
    private val errorMessage: MutableState<String?>,
    private val infoMessage: MutableState<String?>,
    private val loadingState: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        try {
            // The email is trimmed but the password is sent as typed, and the context becomes null
            // unless it is a FragmentActivity.
            val result =
                authRepository.signIn(
                    emailField.value.trim(),
                    passwordField.value,
                    rememberMeField.value,
                    context as? FragmentActivity
                )
            if (result) {
                verificationRequired.value = false
                codeField.value = ""
                pendingEmail.value = ""
                pendingPassword.value = ""
                onSignedIn()
            } else {
                // A false result leaves the verification state unchanged.
                errorMessage.value = "Sign in failed. Please check your credentials."
            }
        } catch (exception: Exception) {
            if (isUserNotConfirmed(exception)) {
                verificationRequired.value = true
                pendingEmail.value = emailField.value.trim()
                pendingPassword.value = passwordField.value
                codeField.value = ""
                infoMessage.value =
                    "Your account hasn't been verified yet. Please check your email for the confirmation code."
                // The error is set to an empty string rather than null, while the info message
                // explains the next step.
                errorMessage.value = ""
            } else {
                errorMessage.value = exception.localizedMessage ?: "Sign in failed. Please try again."
            }
        } finally {
            // This runs on every path, so the loading flag set by the caller is always cleared.
            setBooleanState(loadingState, false)
        }
    }
}
