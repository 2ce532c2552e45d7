/*
 * Each public request launches in viewModelScope and calls a top-level function of this package,
 * passing the view model itself. Sign-up validates first and trims e-mail and username, with
 * signUpFormError naming the first failing rule. authViewModel and composeAuthScreen let a screen
 * obtain this view model from the current ViewModelStoreOwner inside a restart group.
 */
package app.auth2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The sign-up and forgot-password screens' view model, over [AuthManager]: a request in flight
 * ([loading]), the last error and the last success message. The requests themselves are the
 * coroutines of this package (SignUpAction, verifyAccount, resendCode, sendResetCode, resetPassword).
 */
class AuthViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The instance getInstance returns for this application, shared with any other caller.
     */
    val authManager: AuthManager = AuthManager.getInstance(application)
    val loading = MutableStateFlow(false)
    val error = MutableStateFlow<String?>(null)
    val message = MutableStateFlow<String?>(null)

    /** A field changed: the last request's error and message no longer apply. */
    fun notifyChanged() = clearMessages()

    /** A step finished and its message was acted on. */
    fun onComplete() = clearMessages()

    fun clearMessages() {
        error.value = null
        message.value = null
    }

    fun sendResetCode(email: String) {
        // The two-argument call resolves to the top-level sendResetCode, not this one-argument
        // member, so it does not recurse.
        viewModelScope.launch { sendResetCode(this@AuthViewModel, email) }
    }

    fun resendCode(email: String) {
        viewModelScope.launch { resendCode(this@AuthViewModel, email) }
    }

    /** Signs up once the form passes isSignUpFormValid; otherwise names what is wrong. */
    fun signUp(email: String, username: String, password: String, confirmPassword: String) {
        // An invalid form never launches a request; error gets the message for the first rule that
        // fails.
        if (!app.capture2.isSignUpFormValid(email, username, password, confirmPassword)) {
            error.value = signUpFormError(email, password, confirmPassword)
            return
        }
        // E-mail and username are trimmed, but the password is sent exactly as typed.
        viewModelScope.launch { SignUpAction(this@AuthViewModel, email.trim(), username.trim(), password)() }
    }

    fun verifySignUpCode(email: String, code: String) {
        viewModelScope.launch { verifyAccount(this@AuthViewModel, email.trim(), code.trim()) }
    }

    /**
     * Trims here because resendCode passes the e-mail on as given.
     */
    fun resendVerificationCode(email: String) = resendCode(email.trim())
}

/** The message for a sign-up form that isSignUpFormValid refuses. */
internal fun signUpFormError(email: String, password: String, confirmPassword: String): String = when {
    !android.util.Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches() -> "Please enter a valid email address."
    password.length < 8 -> "Password must be at least 8 characters."
    password != confirmPassword -> "Passwords do not match"
    else -> "Please fill in all fields."
}

/** The view model of the screen's ViewModelStoreOwner (its navigation entry), as viewModel() resolves it. */
internal fun authViewModel(composer: androidx.compose.runtime.Composer): AuthViewModel {
    // A missing owner throws; an owner with a default factory supplies its own creation extras,
    // otherwise Empty is used.
    val owner = app.bridge.LifecycleCalls.currentViewModelStoreOwner(composer)
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val extras = if (owner is androidx.lifecycle.HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
        else androidx.lifecycle.viewmodel.CreationExtras.Empty
    return app.bridge.LifecycleCalls.viewModel(AuthViewModel::class.java, owner, null, extras, composer)
}

/**
 * Composes a sign-up or forgot-password screen in the lowered form AuthLayoutHost restarts: the
 * restart group [key], the view model ($default bit 4: from the ViewModelStoreOwner) and
 * AuthLayoutHost([kind]) as the restart lambda.
 */
@Suppress("UNCHECKED_CAST")
internal fun composeAuthScreen(
    key: Int, primaryAction: () -> Unit, secondaryAction: () -> Unit, viewModel: AuthViewModel?,
    composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int, kind: Int,
    screen: @androidx.compose.runtime.Composable (AuthViewModel) -> Unit,
) {
    val impl = composer.startRestartGroup(key)
    // Bit 4 of defaults forces the lookup even when a view model is given; example: defaults 4
    // with a non-null viewModel still resolves from the owner.
    val resolved = if (viewModel == null || (defaults and 4) != 0) authViewModel(impl) else viewModel
    val body: @androidx.compose.runtime.Composable () -> Unit = { screen(resolved) }
    (body as Function2<androidx.compose.runtime.Composer, Int, Unit>).invoke(impl, 0)
    // endRestartGroup returns null when the group needs no restart; otherwise AuthLayoutHost,
    // given the resolved view model and the same changed, defaults and kind, is registered as the
    // restart.
    impl.endRestartGroup()?.updateScope(AuthLayoutHost(primaryAction, secondaryAction, resolved, changed, defaults, kind))
}
