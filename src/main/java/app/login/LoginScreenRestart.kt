/*
 * Keeps LoginScreen's arguments, changed mask and defaults so an invalidated scope can compose the
 * screen again with them.
 */
package app.login

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.login.LoginUtils
import auth.LoginViewModel

/** LoginScreen's restart lambda: composes the screen again with the same arguments. */
class LoginScreenRestart(
    private val onNavigateToSignUp: () -> Unit,
    private val onNavigateToForgotPassword: () -> Unit,
    private val onLoginSuccess: () -> Unit,
    private val viewModel: LoginViewModel?,
    private val changed: Int,
    private val defaults: Int,
    private val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        // The incoming value is ignored and bit 0 of the captured mask is set, so 2 becomes 3;
        // defaults pass through unchanged.
        LoginUtils.LoginScreen(onNavigateToSignUp, onNavigateToForgotPassword, onLoginSuccess, viewModel, composer,
            updateChangedFlags(changed or 1), defaults)
    }
}
