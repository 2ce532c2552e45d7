package app.auth2

import androidx.lifecycle.viewModelScope
import app.signup.SignUpFlowState
import app.sync.ui.k1_2
import kotlinx.coroutines.launch

class SubmitFormAction(
    private val viewModel: AuthViewModel,
    private val isCodeStage: k1_2<Boolean>,
    private val emailState: k1_2<String>,
    private val usernameState: k1_2<String>,
    private val passwordState: k1_2<String>,
    private val confirmPasswordState: k1_2<String>,
    private val codeState: k1_2<String>,
) : () -> Unit {
    override fun invoke() {
        // Sign-up stage: validate all fields, then sign up; otherwise verify the code.
        if (!SignUpFlowState.readFlag(isCodeStage)) {
            if (SignUpFlowState.isSignUpValid(emailState.value, SignUpFlowState.readText(usernameState), passwordState.value, confirmPasswordState.value)) {
                // Username and email are trimmed, but the password is kept as typed, so its spaces
                // count.
                val username = usernameState.value.trim()
                val email = emailState.value.trim()
                val password = passwordState.value
                viewModel.viewModelScope.launch {
                    SignUpAction(viewModel, username, email, password).invoke()
                }
            }
        } else {
            // A blank code returns silently without reporting an error.
            if (codeState.value.isNotBlank()) {
                val username = SignUpFlowState.readText(usernameState).trim()
                val code = codeState.value.trim()
                viewModel.viewModelScope.launch {
                    verifyAccount(viewModel, username, code)
                }
            }
        }
    }
}
