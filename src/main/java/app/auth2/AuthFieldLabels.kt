/*
 * Holds fixed label text for authentication input fields as parameterless composable lambdas, the
 * shape a text field's label slot takes; each emits one Text.
 */
package app.auth2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object AuthFieldLabels {
    val USERNAME_LABEL: @Composable () -> Unit = {
        Text("Choose a username")
    }

    val PASSWORD_LABEL: @Composable () -> Unit = {
        Text("Password")
    }

    val CREATE_PASSWORD_LABEL: @Composable () -> Unit = {
        Text("Create a password")
    }

    val CONFIRM_PASSWORD_LABEL: @Composable () -> Unit = {
        Text("Confirm Password")
    }
}
