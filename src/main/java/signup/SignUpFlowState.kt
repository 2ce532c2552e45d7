/*
 * Builds the sign-up screen and offers small readers that return the values of its Compose states.
 * render hands the screen to composeAuthScreen, which supplies the AuthViewModel to the
 * SignUpScreen lambda. SignUpScreen keeps each form field in its own remembered state, turns the
 * view model's loading, error and message flows into State, and reacts to each new message in a
 * LaunchedEffect keyed on it. Every one of these states is passed unchanged into SignUpContent,
 * which draws the form under the top bar. That lets SignUpContent both show and write the fields.
 */
package signup

import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.LocalContext
import app.auth2.AuthViewModel
import app.auth2.RegistrationResultCoroutine
import app.auth2.composeAuthScreen
import app.capture2.SignUpContent
import app.components.IconButtonContent
import app.login.LoginUtils

/** The sign-up screen and the readers of its state. */
object SignUpFlowState {
    /**
     * Each reader only returns state.value. A read made during composition also subscribes the
     * caller to later changes of that state.
     */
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

    /** The first commit's sign-up form (SignUpContent) under a top bar with a back arrow. */
    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun SignUpScreen(onNavigateBack: () -> Unit, onSignUpComplete: () -> Unit, viewModel: AuthViewModel) {
        // remember, not rememberSaveable, holds these values. They survive recomposition but are
        // lost once the screen leaves composition, for example after a configuration change.
        val codeSent = remember { mutableStateOf(false) }
        val email = remember { mutableStateOf("") }
        val username = remember { mutableStateOf("") }
        val password = remember { mutableStateOf("") }
        val showPassword = remember { mutableStateOf(false) }
        val confirm = remember { mutableStateOf("") }
        val showConfirm = remember { mutableStateOf(false) }
        val code = remember { mutableStateOf("") }
        // collectAsState turns the view model's StateFlows into State, so a new loading flag,
        // error or message recomposes the screen and re-keys the LaunchedEffect below.
        val sending = viewModel.loading.collectAsState()
        val error = viewModel.error.collectAsState()
        val message = viewModel.message.collectAsState()
        val context = LocalContext.current
        // The logo is loaded again only when the context changes. A null bitmap from
        // loadLogoPainter leaves logo null, and SignUpContent receives it as is.
        val logo = remember(context) { LoginUtils.loadLogoPainter(context)?.let { BitmapPainter(it) } }
        // "created successfully" opens the code step; "verified successfully" returns to login.
        LaunchedEffect(message.value) { RegistrationResultCoroutine(viewModel, onSignUpComplete, message, codeSent)() }
        // navigationIcon comes from IconButtonContent with onNavigateBack and is cast to a
        // composable lambda, which is why UNCHECKED_CAST is suppressed.
        Scaffold(topBar = {
            androidx.compose.material3.TopAppBar(
                title = { Text("Create Account") },
                navigationIcon = IconButtonContent(onNavigateBack, 9) as @Composable () -> Unit,
            )
        }) { padding ->
            SignUpContent(padding, logo, codeSent, email, sending, viewModel, username, password, showPassword,
                confirm, showConfirm, code, error, message)
        }
    }
}
