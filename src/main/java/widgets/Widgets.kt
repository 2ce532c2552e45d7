/*
 * Small stateless Compose pieces: two action buttons with fixed labels, a styled section label,
 * and a banner that shows a text and a time next to a refresh button.
 */
package widgets

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

@Composable
fun PrimaryActionButton(onClick: () -> Unit) = Button(onClick) { Text("Refresh Location") }

@Composable
fun SecondaryActionButton(onClick: () -> Unit) = OutlinedButton(onClick) { Text("Back") }

@Composable
fun SectionLabel(text: String) = Text(text, style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.secondary)

/** "text: updated" with a refresh button, shown only when [visible]. */
@Composable
fun LastUpdatedBanner(text: String, visible: Boolean, updated: String, onNavigateDetail: () -> Unit) {
    // Returning before the Row emits nothing, so a hidden banner takes no space in the layout.
    if (!visible) return
    Row(verticalAlignment = Alignment.CenterVertically) {
        // For example, text "Location" and updated "5 min ago" show "Location: 5 min ago".
        Text("$text: $updated", style = MaterialTheme.typography.bodySmall)
        // The button only calls onNavigateDetail; no refresh work is done here.
        TextButton(onNavigateDetail) { Text("Refresh") }
    }
}
