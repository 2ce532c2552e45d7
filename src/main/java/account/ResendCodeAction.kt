/*
 * Runs on a Resend Code tap: marks the screen loading, then launches LoginResendCodeCoroutine in
 * the given scope with the pending e-mail and the message states it writes.
 */
package account

import androidx.compose.runtime.MutableState
import app.auth.AuthManager
import app.auth2.LoginResendCodeCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The login screen's "Resend Code": sets loading and asks the service for a new confirmation code. */
class ResendCodeAction(
    private val scope: CoroutineScope,
    private val pendingEmail: MutableState<String>,
    private val isLoading: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val verificationMessage: MutableState<String?>,
    private val repository: AuthManager
) : () -> Unit {
    override fun invoke() {
        // Set before launching so loading shows at once; the launched coroutine turns it off in
        // every outcome.
        isLoading.value = true
        scope.launch { LoginResendCodeCoroutine(repository, pendingEmail, verificationMessage, errorMessage, isLoading)() }
    }
}
