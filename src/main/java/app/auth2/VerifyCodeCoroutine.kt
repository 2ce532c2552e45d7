/*
 * Confirms an account with the entered code, then signs in with the email and password that were
 * saved when sign-in reported an unconfirmed account. It reads and clears the same states that
 * SignInCoroutine filled, and calls onVerified only after both steps succeed. Each failure becomes
 * a message and leaves verifyingState set to true.
 */
package app.auth2

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity

import app.auth.AuthManager
import app.login.LoginUtils.Companion.isUserNotConfirmed
import app.login.LoginUtils.Companion.setBooleanState

class VerifyCodeCoroutine(
    private val authRepository: AuthManager,
    private val context: Context,
    private val onVerified: () -> Unit,
    private val emailField: MutableState<String>,
    private val codeField: MutableState<String>,
    private val infoMessage: MutableState<String?>,
    private val passwordField: MutableState<String>,
    private val rememberMeField: MutableState<Boolean>,
    private val verifyingState: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val loadingState: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        try {
            // Only the code is trimmed, and the email is used as stored.
            val verifyResult =
                authRepository.verifyAccount(emailField.value, codeField.value.trim())
            if (!verifyResult) {
                errorMessage.value = "Failed to verify account. Please check your code."
                // The early return still runs the finally block, so loading is cleared and no
                // sign-in is attempted.
                return
            }

            infoMessage.value = "Account verified! Signing you in..."
            val result =
                authRepository.signIn(
                    emailField.value,
                    passwordField.value,
                    rememberMeField.value,
                    context as? FragmentActivity
                )
            if (result) {
                verifyingState.value = false
                codeField.value = ""
                // The saved email and password are cleared only after both verification and
                // sign-in have succeeded.
                emailField.value = ""
                passwordField.value = ""
                infoMessage.value = null
                onVerified()
            } else {
                infoMessage.value = null
                errorMessage.value =
                    "Verification succeeded, but sign in failed. Please try again."
            }
        } catch (exception: Exception) {
            // The account is still unconfirmed, so verifyingState stays as it was and the error is
            // set to an empty string.
            if (isUserNotConfirmed(exception)) {
                infoMessage.value =
                    "Your account hasn't been verified yet. Please check your email for the confirmation code."
                errorMessage.value = ""
            } else {
                errorMessage.value =
                    exception.localizedMessage ?: "Verification failed. Please try again."
            }
        } finally {
            setBooleanState(loadingState, false)
        }
    }
}
