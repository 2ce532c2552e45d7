/*
 * Turns one submit press into either a sign-in attempt or an account-verification attempt, chosen
 * by the pending-verification flag. The shared Compose states are passed to SignInCoroutine or
 * VerifyCodeCoroutine under different parameter names, so one state plays different roles there:
 * codeState is their error message, errorState their info message, messageState the code field and
 * verifyState the pending email. The loading flag is set here before launch and cleared only in
 * those coroutines' finally blocks.
 */
package app.auth2

import android.content.Context

import androidx.compose.runtime.MutableState

import app.auth.AuthManager
import app.login.LoginUtils.Companion.readNeedsVerification
import app.login.LoginUtils.Companion.setBooleanState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AuthSubmitAction(
    private val scope: CoroutineScope,
    private val pendingFlag: MutableState<Boolean>,
    private val emailState: MutableState<String>,
    private val passwordState: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
    private val codeState: MutableState<String?>,
    private val errorState: MutableState<String?>,
    private val pendingPasswordState: MutableState<String>,
    private val authRepository: AuthManager,
    private val context: Context,
    private val onSignedIn: () -> Unit,
    private val resultState: MutableState<Boolean>,
    private val messageState: MutableState<String>,
    private val verifyState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        if (!readNeedsVerification(pendingFlag)) {
            // If either field is blank, the press does nothing: no loading flag, no launch and no
            // message.
            if (emailState.value.isNotBlank() &&
                passwordState.value.isNotBlank()
            ) {
                setBooleanState(loadingState, true)
                // Clears the state the coroutines use as their error message, and errorState,
                // their info message, goes to null.
                codeState.value = ""
                errorState.value = null
                // Copies the password before launch so it is available for a later verification
                // step, and SignInCoroutine later clears or resets it.
                pendingPasswordState.value = passwordState.value
                scope.launch {
                    val signInStart = SignInCoroutine(
                        authRepository = authRepository, context = context,
                        onSignedIn = onSignedIn, emailField = emailState, passwordField = passwordState,
                        rememberMeField = resultState, verificationRequired = pendingFlag, codeField = messageState,
                        pendingEmail = verifyState, pendingPassword = pendingPasswordState, errorMessage = codeState,
                        infoMessage = errorState, loadingState = loadingState)

                    signInStart.invoke()
                }

            }

        } else if (messageState.value.isNotBlank() && verifyState.value.isNotBlank()) {
            // Verification needs a code and a pending email, and the stored password is not
            // checked here.
            setBooleanState(loadingState, true)
            codeState.value = ""
            errorState.value = null

            scope.launch {

                val verifyCodeStart =
                    VerifyCodeCoroutine(
                        authRepository = authRepository, context = context,
                        onVerified = onSignedIn, emailField = verifyState, codeField = messageState,
                        passwordField = pendingPasswordState, rememberMeField = resultState,
                        infoMessage = errorState, verifyingState = pendingFlag,
                        errorMessage = codeState, loadingState = loadingState
                    )

                verifyCodeStart.invoke()

            }
        }
    }
}
