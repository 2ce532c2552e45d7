/*
 * Asks the auth manager to resend the verification code, raising loading during the call and
 * posting the result to message on success or error on failure.
 */
package app.auth2

suspend fun resendCode(viewModel: AuthViewModel, email: String) {
    viewModel.loading.value = true
    viewModel.error.value = null
    try {
        val success = viewModel.authManager.resendCode(email)
        if (success) {
            viewModel.message.value = "Verification code sent!"
        } else {
            viewModel.error.value = "Failed to resend code. Please try again."
        }
    } catch (e: Exception) {
        viewModel.error.value = e.localizedMessage ?: "Failed to resend code. Please try again."
    } finally {
        // This runs on success, failure and exception alike, so loading is lowered again.
        viewModel.loading.value = false
    }
}
