/*
 * Provides the parts of the settings and activity-name screens: button labels, the picker's top
 * bar, an activity row, and the rename dialog. RenameDialog is driven entirely by the states
 * passed in: it shows while renaming holds an item, edits newName, and closes by setting renaming
 * back to null.
 */
package app.capture2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.capture.ActivityItem
import app.capture.ActivityRepository
import app.navigation.compose.ComposableLambdaWrapper

/** The account section's state: the last sign-out failure, if any. */
class AccountState(val errorMessage: String?)

/** Labels of the settings cards' buttons. */
object SettingsButtonContents {
    val activityNames: @Composable RowScope.() -> Unit = { Text("Activity Names") }
    val additionalSettings: @Composable RowScope.() -> Unit = { Text("Additional Settings") }
}

/** The rename dialog's Save label. */
object SharedContent {
    val buttonLabel: @Composable RowScope.() -> Unit = { Text("Save") }
}

/** The activity picker's top bar: its title and a back arrow running [onDismiss] ([kind] is the merged-lambda index). */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun TopBarContent(onDismiss: () -> Any?, kind: Int): Function2<Composer, Int, Unit> {
    // The back arrow is the bar's only way out; it runs onDismiss and ignores the result.
    val content: @Composable () -> Unit = {
        TopAppBar(
            title = { Text("Activity Names") },
            navigationIcon = { IconButton({ onDismiss() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") } },
        )
    }
    return content as Function2<Composer, Int, Unit>
}

/** One activity of a list: its shown name, its long name, "Renamed" for an override; [selected] is highlighted. */
@Composable
fun ActivityItemRow(item: ActivityItem, selected: Boolean, onClick: () -> Unit) {
    Card(
        Modifier.fillMaxWidth().clickable(onClick = onClick),
        colors = if (selected) CardDefaults.cardColors(MaterialTheme.colorScheme.primaryContainer) else CardDefaults.cardColors(),
    ) {
        Column(Modifier.padding(16.dp)) {
            Text(item.resolvedShort, style = MaterialTheme.typography.titleMedium)
            Text(item.resolvedLong, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            // Shown only for renamed activities, with the default short name for reference.
            if (item.isOverridden) Text("Renamed (default: ${item.defaultShort})", style = MaterialTheme.typography.labelSmall)
        }
    }
}

/** The rename dialog for [renaming]'s activity: [newName] starts at its name; Save (a blank name can't) stores it. */
@Composable
fun RenameDialog(renaming: MutableState<ActivityItem?>, newName: MutableState<String>, items: MutableState<*>, repository: ActivityRepository) {
    // Nothing is shown while no activity is being renamed.
    val item = renaming.value ?: return
    // This runs when the dialog enters composition or the item changes, so text typed in a
    // cancelled rename does not carry over.
    LaunchedEffect(item) { newName.value = item.resolvedShort }
    AlertDialog(
        onDismissRequest = { renaming.value = null },
        confirmButton = {
            ComposableLambdaWrapper(items to renaming, repository, item, { newName.value = "" }, newName, 2).invoke(currentComposer, 0)
        },
        dismissButton = { TextButton({ renaming.value = null }) { Text("Cancel") } },
        title = { Text("Rename ${item.defaultShort}") },
        text = { OutlinedTextField(newName.value, { newName.value = it }, label = { Text("Name") }, singleLine = true) },
    )
}
