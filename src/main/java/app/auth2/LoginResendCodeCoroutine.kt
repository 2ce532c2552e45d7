/*
 * Performs one resend for ResendCodeAction: calls AuthManager.resendCode, reports success as info
 * text or failure as error text, and ends loading.
 */
package app.auth2

import androidx.compose.runtime.MutableState

import app.auth.AuthManager
import app.login.LoginUtils.Companion.setBooleanState

class LoginResendCodeCoroutine(
    private val authRepository: AuthManager,
    private val emailField: MutableState<String>,
    private val infoMessage: MutableState<String?>,
    private val errorMessage: MutableState<String?>,
    private val loadingState: MutableState<Boolean>
) {
    /**
     * operator invoke lets ResendCodeAction run it as LoginResendCodeCoroutine(...)() inside
     * launch.
     */
    suspend operator fun invoke() {
        try {
            // The email is sent untrimmed. Success writes only info text and failure only error
            // text, so an earlier message of the other kind stays.
            val result = authRepository.resendCode(emailField.value)
            if (result) {
                infoMessage.value = "Verification code sent!"
            } else {
                errorMessage.value = "Failed to resend code. Please try again."
            }
        } catch (exception: Exception) {
            // An exception with no localized message falls back to the fixed retry text.
            errorMessage.value = exception.localizedMessage ?: "Failed to resend code. Please try again."
        } finally {
            // Cleared in every outcome, including exceptions.
            setBooleanState(loadingState, false)
        }
    }
}
