/*
 * Handles the sign-up form's submit in two stages chosen by the isCodeStage flag: first it checks
 * the details and launches sign-up, then it sends the typed code for verification. Both stages
 * read the shared Compose states and launch their work in the view model's scope.
 */
package app.auth2

import androidx.lifecycle.viewModelScope
import app.signup.SignUpFlowState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.launch

class SubmitFormAction(
    private val viewModel: AuthViewModel,
    private val isCodeStage: MutableState<Boolean>,
    private val emailState: MutableState<String>,
    private val usernameState: MutableState<String>,
    private val passwordState: MutableState<String>,
    private val confirmPasswordState: MutableState<String>,
    private val codeState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        if (!SignUpFlowState.readFlag(isCodeStage)) {
            // If the details fail validation, nothing happens and nothing is written to error.
            if (SignUpFlowState.isSignUpValid(emailState.value, SignUpFlowState.readText(usernameState), passwordState.value, confirmPasswordState.value)) {
                val username = usernameState.value.trim()
                // E-mail and username are trimmed before sign-up, but the password is sent exactly
                // as typed.
                val email = emailState.value.trim()
                val password = passwordState.value
                // The launched coroutine is tied to the view model, so it ends when the view model
                // is cleared.
                viewModel.viewModelScope.launch {
                    SignUpAction(viewModel, email, username, password).invoke()
                }
            }
        } else {
            // A blank or whitespace-only code sends nothing.
            if (codeState.value.isNotBlank()) {
                // The account is signed up under its e-mail (AuthManager.signUp), so that is what is verified.
                val username = SignUpFlowState.readText(emailState).trim()
                // Surrounding spaces are trimmed so a pasted code such as " 123456 " is sent as
                // "123456".
                val code = codeState.value.trim()
                viewModel.viewModelScope.launch {
                    verifyAccount(viewModel, username, code)
                }
            }
        }
    }
}
