/*
 * Holds the forgot-password screen's text slots as vals on objects, so every access returns the
 * same lambda instance instead of building a new one per composition.
 */
package app.auth2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Labels, placeholders and button texts of the forgot-password screen. */
object AuthFieldDefaults {
    val usernameLabel: @Composable () -> Unit = { Text("Username or email") }
    val usernamePlaceholder: @Composable () -> Unit = { Text("you@example.com") }
    val codeLabel: @Composable () -> Unit = { Text("Reset code") }
    val codePlaceholder: @Composable () -> Unit = { Text("6-digit code") }
    val passwordLabel: @Composable () -> Unit = { Text("New password") }
    val passwordPlaceholder: @Composable () -> Unit = { Text("At least 8 characters") }
    /**
     * Reuses the resend button's content from AuthButtons.
     */
    val resendButtonContent: @Composable RowScope.() -> Unit = AuthButtons.RESEND_CODE_BUTTON
    /**
     * Despite its name, draws only the text "Start over".
     */
    val submitIcon: @Composable RowScope.() -> Unit = { Text("Start over") }
}

/** The forgot-password screen's top bar title. */
object AuthScreenSingletons {
    val content: @Composable () -> Unit = { Text("Forgot Password") }
}
