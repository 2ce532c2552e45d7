/*
 * Runs one sign-up attempt through the view model's auth manager and reports the outcome in the
 * view model's loading, error and message states.
 */
package app.auth2

class SignUpAction(
    private val viewModel: AuthViewModel,
    private val email: String,
    private val username: String,
    private val password: String
) {
    suspend operator fun invoke() {
        viewModel.loading.value = true
        // Clears any earlier error first, so after the attempt error holds only this attempt's
        // outcome.
        viewModel.error.value = null

        try {
            val success = viewModel.authManager.signUp(email, username, password)

            if (success) {
                viewModel.message.value = "Account created successfully! Please check your email for verification."
            } else {
                viewModel.error.value = "Failed to create account. Please try again."
            }
        } catch (e: Exception) {
            viewModel.error.value = e.localizedMessage ?: "Sign up failed. Please try again."
        } finally {
            // Placed in finally so loading is cleared after success, a false result or an
            // exception alike.
            viewModel.loading.value = false
        }
    }
}
