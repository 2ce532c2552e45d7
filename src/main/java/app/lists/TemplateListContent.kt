/*
 * Fills a lazy list with ActivityItemRow entries built from the templates state's current list.
 */
package app.lists

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import app.capture.ActivityItem
import app.capture2.ActivityItemRow

/**
 * The picker's list: one row per activity, the [selection] (a sportId) highlighted; a click hands the activity to
 * [onSelect] (its rename). [onDismiss] is the picker's close, which a pick does not run.
 */
class TemplateListContent(
    private val templates: State<*>,
    private val selection: String,
    private val onSelect: (Any?) -> Any?,
    private val onDismiss: () -> Any?,
    private val kind: Int,
) : (Any?) -> Any? {
    /**
     * scope must be a LazyListScope and templates.value a List of ActivityItem, otherwise the
     * casts throw. The list is read again on each invocation.
     */
    override fun invoke(scope: Any?): Any? {
        (scope as LazyListScope).items(templates.value as List<*>) { item ->
            val activity = item as ActivityItem
            // The click passes the row's own activity, not an index.
            ActivityItemRow(activity, activity.sportId == selection) { onSelect(activity) }
        }
        return Unit
    }
}
