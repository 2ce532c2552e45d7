/*
 * Draws the account card as one Column in a full-width Card. In order it shows a title, the email,
 * an optional detail line, the subscription status, an optional error from AccountState and a
 * full-width Sign Out button. The card only reads its arguments; the caller owns signingOut and
 * state and carries out onSignOut.
 */
package widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.capture2.AccountState
import app.capture2.ButtonLabelContent

/** The settings' account card: who is signed in, the subscription, a sign-out failure and Sign Out ("Signing Out…" while it runs). */
@Composable
fun AccountSection(signingOut: Boolean, email: String, detail: String, subscribed: Boolean, state: AccountState, onSignOut: () -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp)) {
            Text("Account", style = MaterialTheme.typography.titleMedium)
            Text(email, style = MaterialTheme.typography.bodyMedium)
            // A blank detail, whether empty or spaces only, adds no line at all rather than an
            // empty Text.
            if (detail.isNotBlank()) Text(detail, color = MaterialTheme.colorScheme.onSurfaceVariant)
            Text(if (subscribed) "Subscription active" else "Not subscribed", style = MaterialTheme.typography.bodySmall)
            // A null errorMessage adds nothing; any other text is shown in the theme's error
            // colour.
            state.errorMessage?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            // While signingOut is true the button is disabled, so further taps cannot call
            // onSignOut again. ButtonLabelContent receives the same flag to pick its label.
            Button(
                onClick = onSignOut,
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                enabled = !signingOut,
                colors = ButtonDefaults.buttonColors(MaterialTheme.colorScheme.error, MaterialTheme.colorScheme.onError),
                content = ButtonLabelContent(1, signingOut),
            )
        }
    }
}
