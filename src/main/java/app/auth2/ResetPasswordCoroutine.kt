/*
 * Sends the e-mail, code and new password to the auth manager's reset call, raising loading
 * meanwhile and reporting the result through message or error.
 */
package app.auth2

suspend fun resetPassword(viewModel: AuthViewModel, email: String, code: String, newPassword: String) {
    viewModel.loading.value = true
    viewModel.error.value = null
    try {
        val success = viewModel.authManager.resetPassword(email, code, newPassword)
        if (success) {
            viewModel.message.value = "Password reset successfully! You can now sign in."
        } else {
            viewModel.error.value = "Failed to reset password. Please check your code."
        }
    } catch (e: Exception) {
        // An exception shows its own localized message; only a missing one falls back to this
        // text, which differs from the text for a false result.
        viewModel.error.value = e.localizedMessage ?: "Password reset failed. Please try again."
    } finally {
        viewModel.loading.value = false
    }
}
