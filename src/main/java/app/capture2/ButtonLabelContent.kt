/*
 * Builds the content of a button row from an integer style code and a loading flag, choosing the
 * label text and whether a 16 dp spinner appears. The function itself is not composable: it
 * returns a RowScope lambda that captures both arguments, so it must be invoked inside a
 * Row-scoped button content slot.
 */
package app.capture2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal fun ButtonLabelContent(
    buttonColor: Int,
    isLoading: Boolean
): @Composable RowScope.() -> Unit = {
    when (buttonColor) {
        // Only code 0 gets the claim label. Every other value, negatives included, falls to the
        // sign-out branch.
        0 -> {
            // While loading, the claim label is replaced by the spinner and "Updating…".
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(16.dp).padding(end = 8.dp),
                    strokeWidth = 2.dp
                )
                Text("Updating\u2026")
            } else {
                Text("Claim where I stand as my homeland")
            }
        }

        else -> {
            // Here the spinner uses the theme's onError color. A Text is shown in both states:
            // "Signing Out…" while loading, otherwise "Sign Out".
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(16.dp).padding(end = 8.dp),
                    color = MaterialTheme.colorScheme.onError,
                    strokeWidth = 2.dp
                )
            }
            Text(if (isLoading) "Signing Out\u2026" else "Sign Out")
        }
    }
}
