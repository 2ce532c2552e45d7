/*
 * Holds fixed label content for text buttons as composable lambdas whose RowScope receiver matches
 * the content slot of Material3 buttons. Each entry emits one Text. The link-style entries share
 * an underline and the bodyMedium typography, while the plain entries keep the default style.
 */
package app.auth2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextDecoration

object AuthButtons {
    /**
     * Plain Text with no decoration or explicit style, so it takes the text style the enclosing
     * button provides.
     */
    val BACK_BUTTON: @Composable RowScope.() -> Unit = {
        Text("Back")
    }

    val SIGN_UP_BUTTON: @Composable RowScope.() -> Unit = {
        Text(
            text = "Sign Up",
            textDecoration = TextDecoration.Underline,
            style = MaterialTheme.typography.bodyMedium
        )
    }

    val FORGOT_PASSWORD_BUTTON: @Composable RowScope.() -> Unit = {
        Text(
            text = "Forgot Password?",
            textDecoration = TextDecoration.Underline,
            style = MaterialTheme.typography.bodyMedium
        )
    }

    val RESEND_CODE_BUTTON: @Composable RowScope.() -> Unit = {
        Text(
            text = "Resend Code",
            textDecoration = TextDecoration.Underline,
            style = MaterialTheme.typography.bodyMedium
        )
    }

    val DIFFERENT_ACCOUNT_BUTTON: @Composable RowScope.() -> Unit = {
        Text(
            text = "Use a different account",
            textDecoration = TextDecoration.Underline,
            style = MaterialTheme.typography.bodyMedium
        )
    }

    /**
     * Shows the same text as RESEND_CODE_BUTTON. The only difference is the explicit primary
     * colour from the current theme, which overrides any content colour the surrounding button
     * supplies.
     */
    val RESEND_CODE_WITH_TIMER_BUTTON: @Composable RowScope.() -> Unit = {
        Text(
            text = "Resend Code",
            color = MaterialTheme.colorScheme.primary,
            textDecoration = TextDecoration.Underline,
            style = MaterialTheme.typography.bodyMedium
        )
    }

    val CANCEL_BUTTON: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }
}
