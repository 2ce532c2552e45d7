/*
 * Builds the password field's trailing slot as a composable lambda and returns it typed as a
 * two-argument function; taps go to a VisibilityToggle built over the same state the icon reads.
 */
package account

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.auth2.VisibilityToggle

/** The password field's trailing icon: a button that shows or hides the password. */
@Suppress("UNCHECKED_CAST")
fun PasswordToggle(passwordVisible: MutableState<Boolean>, kind: Int): Function2<Composer, Int, Unit> {
    val content: @Composable () -> Unit = {
        IconButton(onClick = VisibilityToggle(passwordVisible, 0)) {
            // Icon and description follow one state: true gives VisibilityOff with "Hide
            // password", false gives Visibility with "Show password".
            Icon(
                if (passwordVisible.value) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
                contentDescription = if (passwordVisible.value) "Hide password" else "Show password"
            )
        }
    }
    // The cast is unchecked on its type arguments, so only the Function2 interface itself is
    // tested at run time.
    return content as Function2<Composer, Int, Unit>
}
