/*
 * Builds the forgot-password screen: launch hands its arguments to composeAuthScreen, which
 * supplies the AuthViewModel and composes ForgotPasswordScreen. That screen keeps the step flag
 * and the typed fields in remembered states and mirrors the view model's loading, error and
 * message flows. It passes the same holders to both Scaffold slots. A LaunchedEffect keyed on the
 * message runs ResetStatusWatcher, which receives codeSent and onResetComplete. The static readers
 * return a holder's current value.
 */
package app.capture3

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.auth2.AuthScreen
import app.auth2.AuthScreenContent
import app.auth2.AuthViewModel
import app.auth2.ResetStatusWatcher
import app.auth2.composeAuthScreen
import app.login.LoginUtils

/** The forgot-password screen and the readers of its state. */
object ResetFlowState {
    /**
     * Reading value during composition subscribes the calling scope, so the caller recomposes when
     * the holder changes.
     */
    @JvmStatic fun isCodeSent(state: MutableState<Boolean>): Boolean = state.value
    @JvmStatic fun isSending(state: State<Boolean>): Boolean = state.value
    @JvmStatic fun getUsername(state: MutableState<String>): String = state.value
    @JvmStatic fun getStringState(state: MutableState<String>): String = state.value

    /**
     * The forgot-password screen in the lowered form its restart lambda (AuthLayoutHost kind 0) calls:
     * composer, $changed and $default (bit 4: the view model comes from the ViewModelStoreOwner).
     */
    @JvmStatic
    fun launch(onNavigateBack: () -> Unit, onResetComplete: () -> Unit, viewModel: AuthViewModel?, composer: Composer, changed: Int, defaults: Int) =
        composeAuthScreen(-1151433172, onNavigateBack, onResetComplete, viewModel, composer, changed, defaults, 0) { ForgotPasswordScreen(onNavigateBack, onResetComplete, it) }

    /**
     * The slot casts are unchecked, so AuthScreenContent and AuthScreen must be composable lambdas
     * of the shape each slot expects.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun ForgotPasswordScreen(onNavigateBack: () -> Unit, onResetComplete: () -> Unit, viewModel: AuthViewModel) {
        // A remember without keys keeps these across recompositions but drops them when the screen
        // leaves composition. A reopened screen therefore starts on the username step with empty
        // fields.
        val codeSent = remember { mutableStateOf(false) }
        val username = remember { mutableStateOf("") }
        val code = remember { mutableStateOf("") }
        val password = remember { mutableStateOf("") }
        val showPassword = remember { mutableStateOf(false) }
        val sending = viewModel.loading.collectAsState()
        val error = viewModel.error.collectAsState()
        val message = viewModel.message.collectAsState()
        val context = LocalContext.current
        // Keyed on the context, so the logo is loaded again only when LocalContext changes.
        val logo = remember(context) { LoginUtils.loadLogoPainter(context) }
        // "Reset code sent" opens the code step; "reset successfully" returns to login.
        LaunchedEffect(message.value) { ResetStatusWatcher(viewModel, onResetComplete, message, codeSent)() }
        Scaffold(
            topBar = AuthScreenContent(onNavigateBack, codeSent, viewModel, username, code, showPassword) as @Composable () -> Unit,
            content = AuthScreen(logo, codeSent, username, sending, viewModel, code, password, showPassword, error, message)
                as @Composable (PaddingValues) -> Unit,
        )
    }
}
