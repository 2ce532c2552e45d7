package app.lists

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.capture.ActivityItem

/** The picker's list: one card per activity, the selected one highlighted; a click selects it and closes the picker. */
class TemplateListContent(
    private val templates: State<*>,
    private val selection: String,
    private val onSelect: (Any?) -> Any?,
    private val onDismiss: () -> Any?,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        (scope as LazyListScope).items(templates.value as List<*>) { item ->
            val activity = item as ActivityItem
            val selected = activity.sportId == selection
            Card(
                Modifier.fillMaxWidth().clickable { onSelect(activity); onDismiss() },
                colors = if (selected) CardDefaults.cardColors(MaterialTheme.colorScheme.primaryContainer) else CardDefaults.cardColors(),
            ) {
                Column(Modifier.padding(16.dp)) {
                    Text(activity.resolvedShort, style = MaterialTheme.typography.titleMedium)
                    Text(activity.resolvedLong, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
        return Unit
    }
}
