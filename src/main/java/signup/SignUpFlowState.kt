package signup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import account.PasswordToggle
import app.auth2.AuthButtons
import app.auth2.AuthFieldLabels
import app.auth2.AuthSubmitButton
import app.auth2.AuthViewModel
import app.auth2.FieldTextChange
import app.auth2.RegistrationResultCoroutine
import app.auth2.SubmitClickHandler
import app.auth2.SubmitFormAction
import app.auth2.composeAuthScreen
import app.components.IconButtonContent

/** The sign-up screen and the readers of its state. */
object SignUpFlowState {
    @JvmStatic fun isSending(state: State<Boolean>): Boolean = state.value
    @JvmStatic fun isCodeSent(state: MutableState<Boolean>): Boolean = state.value
    @JvmStatic fun getUsername(state: MutableState<String>): String = state.value

    /**
     * The sign-up screen in the lowered form its restart lambda (AuthLayoutHost, kinds other than 0)
     * calls: composer, $changed and $default (bit 4: the view model comes from the ViewModelStoreOwner).
     */
    @JvmStatic
    fun render(onNavigateBack: () -> Unit, onSignUpComplete: () -> Unit, viewModel: AuthViewModel?, composer: Composer, changed: Int, defaults: Int) =
        composeAuthScreen(-1707045120, onNavigateBack, onSignUpComplete, viewModel, composer, changed, defaults, 1) { SignUpScreen(onNavigateBack, onSignUpComplete, it) }

    /**
     * The form of SubmitFormAction: e-mail, username and the password twice, then the code sent by
     * e-mail. The submit button's content is AuthSubmitButton's sign-up kind, the resend link SubmitClickHandler's.
     */
    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun SignUpScreen(onNavigateBack: () -> Unit, onSignUpComplete: () -> Unit, viewModel: AuthViewModel) {
        val codeSent = remember { mutableStateOf(false) }
        val email = remember { mutableStateOf("") }
        val username = remember { mutableStateOf("") }
        val password = remember { mutableStateOf("") }
        val confirm = remember { mutableStateOf("") }
        val code = remember { mutableStateOf("") }
        val showPassword = remember { mutableStateOf(false) }
        val sending = viewModel.loading.collectAsState()
        val error = viewModel.error.collectAsState()
        val message = viewModel.message.collectAsState()
        // "created successfully" opens the code step; "verified successfully" returns to login.
        LaunchedEffect(message.value) { RegistrationResultCoroutine(viewModel, onSignUpComplete, message, codeSent)() }
        Scaffold(topBar = {
            androidx.compose.material3.TopAppBar(
                title = { Text("Create Account") },
                navigationIcon = IconButtonContent(onNavigateBack, 9) as @Composable () -> Unit,
            )
        }) { padding ->
            Column(
                Modifier.fillMaxSize().padding(padding).padding(horizontal = 32.dp, vertical = 24.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    if (codeSent.value) "Enter the code sent to " + email.value.trim() else "Sign up to start claiming territory",
                    color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium,
                )
                val enabled = !sending.value
                val fieldModifier = Modifier.fillMaxWidth()
                if (!codeSent.value) {
                    OutlinedTextField(email.value, FieldTextChange(viewModel, email), fieldModifier, enabled,
                        label = { Text("Email") }, singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email))
                    OutlinedTextField(username.value, FieldTextChange(viewModel, username), fieldModifier, enabled,
                        label = AuthFieldLabels.USERNAME_LABEL, singleLine = true)
                    val hidden = if (showPassword.value) VisualTransformation.None else PasswordVisualTransformation()
                    val tooShort = password.value.isNotEmpty() && password.value.length < 8
                    OutlinedTextField(password.value, FieldTextChange(viewModel, password), fieldModifier, enabled,
                        label = AuthFieldLabels.CREATE_PASSWORD_LABEL, singleLine = true, visualTransformation = hidden,
                        trailingIcon = PasswordToggle(showPassword, 4) as @Composable () -> Unit, isError = tooShort,
                        supportingText = if (tooShort) { { Text("At least 8 characters") } } else null,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password))
                    val mismatch = confirm.value.isNotEmpty() && confirm.value != password.value
                    OutlinedTextField(confirm.value, FieldTextChange(viewModel, confirm), fieldModifier, enabled,
                        label = AuthFieldLabels.CONFIRM_PASSWORD_LABEL, singleLine = true, visualTransformation = hidden,
                        isError = mismatch, supportingText = if (mismatch) { { Text("Passwords do not match") } } else null,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password))
                } else {
                    OutlinedTextField(code.value, FieldTextChange(viewModel, code), fieldModifier, enabled,
                        label = { Text("Verification code") }, singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))
                }
                error.value?.let { Text(it, fieldModifier, MaterialTheme.colorScheme.error, textAlign = TextAlign.Center) }
                message.value?.let { Text(it, fieldModifier, MaterialTheme.colorScheme.primary, textAlign = TextAlign.Center) }
                val filled = if (codeSent.value) code.value.isNotBlank()
                    else app.signup.SignUpFlowState.isSignUpValid(email.value, username.value, password.value, confirm.value)
                Button(
                    onClick = SubmitFormAction(viewModel, codeSent, email, username, password, confirm, code),
                    modifier = fieldModifier,
                    enabled = enabled && filled,
                    content = AuthSubmitButton(sending, codeSent, 1) as @Composable RowScope.() -> Unit,
                )
                if (codeSent.value) {
                    TextButton(onClick = SubmitClickHandler(viewModel, email, 1), enabled = enabled, content = AuthButtons.RESEND_CODE_BUTTON)
                }
            }
        }
    }
}
