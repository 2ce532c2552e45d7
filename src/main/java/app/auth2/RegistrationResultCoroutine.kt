/*
 * Reacts to a registration status message by marking completion or, after a verification, pausing
 * and then notifying both the view model and the onVerified callback.
 */
package app.auth2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

class RegistrationResultCoroutine(
    private val navigator: AuthViewModel,
    private val onVerified: () -> Unit,
    private val statusMessage: State<String?>,
    private val completedState: MutableState<Boolean>
) {
    suspend operator fun invoke() {

        // A null status means there is nothing to react to yet.
        val currentStatus = statusMessage.value ?: return

        // The text is matched ignoring case, and any other message changes nothing.
        when {
            // Registration succeeded
            currentStatus.contains("created successfully", ignoreCase = true) -> {
                completedState.value = true
                navigator.onComplete()
            }

            // Verification succeeded: wait briefly, then continue
            currentStatus.contains("verified successfully", ignoreCase = true) -> {
                delay(1500)
                navigator.onComplete()
                onVerified()
            }
        }
    }
}
