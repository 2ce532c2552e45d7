/*
 * Click handler that checks the stored username and, if it is not blank, sends its trimmed value
 * to the view model. Kind 0 calls sendResetCode and any other kind calls resendCode. A blank or
 * whitespace-only username does nothing.
 */
package app.auth2

import androidx.compose.runtime.MutableState
import app.capture3.ResetFlowState
import signup.SignUpFlowState

class SubmitClickHandler(
    val viewModel: AuthViewModel,
    val username: MutableState<String>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> submit()
            else -> submit()
        }
    }

    fun submit() {
        when (kind) {
            0 -> {
                if (!ResetFlowState.getUsername(username).isBlank()) {
                    viewModel.sendResetCode((username.value as String).trim())
                }
            }
            else -> {
                if (!SignUpFlowState.getUsername(username).isBlank()) {
                    viewModel.resendCode((username.value as String).trim())
                }
            }
        }
    }
}
