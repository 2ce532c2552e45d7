/*
 * Sends the username and confirmation code to the auth manager's verify call, raising loading
 * meanwhile and posting the result to message or error.
 */
package app.auth2

suspend fun verifyAccount(viewModel: AuthViewModel, username: String, confirmationCode: String) {
    viewModel.loading.value = true
    viewModel.error.value = null
    try {
        // When called from SubmitFormAction, username holds the trimmed e-mail.
        val success = viewModel.authManager.verifyAccount(username, confirmationCode)
        if (success) {
            viewModel.message.value = "Account verified successfully! You can now sign in."
        } else {
            viewModel.error.value = "Failed to verify account. Please check your code."
        }
    } catch (e: Exception) {
        // The fallback text here differs from the one used when the call returns false.
        viewModel.error.value = e.localizedMessage ?: "Verification failed. Please try again."
    } finally {
        viewModel.loading.value = false
    }
}
