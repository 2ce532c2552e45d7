/*
 * Asks the auth manager to e-mail a password reset code, raising loading during the call and
 * posting the result to message or error.
 */
package app.auth2

suspend fun sendResetCode(viewModel: AuthViewModel, email: String) {
    viewModel.loading.value = true
    // Clearing error first keeps an older failure from showing beside a later success.
    viewModel.error.value = null
    try {
        val success = viewModel.authManager.sendResetCode(email)
        if (success) {
            viewModel.message.value = "Reset code sent to your email."
        } else {
            viewModel.error.value = "Failed to send reset code. Please try again."
        }
    } catch (e: Exception) {
        viewModel.error.value = e.localizedMessage ?: "Password reset failed. Please try again."
    } finally {
        viewModel.loading.value = false
    }
}
