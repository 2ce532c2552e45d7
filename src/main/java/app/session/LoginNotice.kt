/*
 * Passes a one-time message to the login screen: returnToLogin stores the notice in the shared
 * pending flow and returns navigation options, and the login route takes the notice and clears it.
 */
package app.session

import androidx.navigation.NavOptionsBuilder
import kotlinx.coroutines.flow.MutableStateFlow

/** What the login screen tells a user coming back from a finished sign-up or password reset. */
enum class LoginNotice(val message: String) {
    SIGNUP_COMPLETE("Account verified successfully! You can now sign in."),
    PASSWORD_RESET("Password reset successfully! You can now sign in.");

    companion object {
        /** The notice the next login screen shows (and takes). */
        @JvmField val pending = MutableStateFlow<LoginNotice?>(null)
    }
}

/** The options of the return to "login" with [notice]: the notice is left for the login screen, the flow's screens leave the stack. */
fun returnToLogin(notice: LoginNotice): NavOptionsBuilder.() -> Unit {
    LoginNotice.pending.value = notice
    // Popping up to login inclusive removes the existing login entry too, so arriving at login
    // leaves one fresh login screen on top.
    return { popUpTo("login") { inclusive = true } }
}
