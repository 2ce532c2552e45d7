/*
 * Reacts to the current result message by matching phrases in it regardless of case. A code-sent
 * message marks the flow as verified. A success message waits 1.5 seconds, notifies the view
 * model, then calls onFinished. A null message or other text does nothing.
 */
package app.auth2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

class ResetStatusWatcher(
    private val viewModel: AuthViewModel,
    private val onFinished: () -> Unit,
    private val resultMessage: State<String?>,
    private val isVerified: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        val message = resultMessage.value ?: return

        when {
            message.contains("sent to your email", ignoreCase = true) -> {
                isVerified.value = true
            }
            message.contains("reset successfully", ignoreCase = true) -> {
                delay(1500)
                viewModel.notifyChanged()
                onFinished()
            }
        }
    }
}
