/*
 * Renders one settings section as a full-width button followed by an 8 dp gap and a small hint
 * text. sectionIndex picks which button content and hint appear. Invoking the instance is the same
 * as calling renderSection.
 */
package app.capture2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.ColumnScope

/**
 * Every section uses the same onClick, so the caller must pass one that fits the chosen section.
 */
internal class SettingsSectionContent(
    private val onClick: () -> Unit,
    private val sectionIndex: Int,
) {

    // -- section content composables --

    @Composable
    fun renderSection(scope: ColumnScope) {
        // Only 0 selects the activity names section; any other value, negative ones too, shows the
        // additional settings section.
        when (sectionIndex) {
            0 -> {
                // The button's label comes from the shared SettingsButtonContents.activityNames
                // content.
                Button(
                    onClick = onClick,
                    modifier = Modifier.fillMaxWidth(),
                    content = SettingsButtonContents.activityNames,
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = "Customize activity names that appear in your captures",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            else -> {
                // Uses the same layout as section 0, with
                // SettingsButtonContents.additionalSettings as the label.
                Button(
                    onClick = onClick,
                    modifier = Modifier.fillMaxWidth(),
                    content = SettingsButtonContents.additionalSettings,
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = "Additional Settings can be found within the Northwind portal.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The scope is passed on unchanged, and renderSection does not read it.
        renderSection(scope)
    }
}
