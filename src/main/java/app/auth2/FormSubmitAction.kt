/*
 * Provides the submit and clear handlers for a two-step password-reset form as no-argument
 * callbacks. Submit either requests a reset code or, when ResetFlowState.isCodeSent reports true
 * for isBusy, submits the code and new password. The work for each step runs in a coroutine
 * launched in viewModelScope, so the click returns without waiting. Clear resets the flag,
 * username, code and visibility states and then notifies the view model.
 */
package app.auth2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.capture3.ResetFlowState
import kotlinx.coroutines.launch

class FormSubmitAction(
    private val viewModel: AuthViewModel,
    private val isBusy: MutableState<Boolean>,
    private val usernameField: MutableState<String>,
    private val codeField: MutableState<String>,
    private val passwordField: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        submit()
    }

    fun submit() {
        if (!ResetFlowState.isCodeSent(isBusy)) {
            // First step - send reset code
            if (ResetFlowState.getStringState(usernameField).isNotBlank()) {
                val username = usernameField.value.trim()
                viewModel.viewModelScope.launch {
                    sendResetCode(viewModel, username)
                }
            }
        } else {
            // Second step - reset password
            if (codeField.value.isNotBlank() && passwordField.value.isNotBlank() && passwordField.value.length >= 8) {
                val username = ResetFlowState.getStringState(usernameField).trim()
                // The password is passed untrimmed, unlike the username and code, so leading or
                // trailing spaces stay part of it.
                val newPassword = passwordField.value
                val code = codeField.value.trim()
                viewModel.viewModelScope.launch {
                    resetPassword(viewModel, username, code, newPassword)
                }
            }
        }
    }
}

class FormResetAction(
    private val viewModel: AuthViewModel,
    private val codeSent: MutableState<Boolean>,
    private val usernameField: MutableState<String>,
    private val codeField: MutableState<String>,
    private val passwordVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        reset()
    }

    fun reset() {
        codeSent.value = false
        usernameField.value = ""
        codeField.value = ""
        passwordVisible.value = false
        viewModel.notifyChanged()
    }
}
