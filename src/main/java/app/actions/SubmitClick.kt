/*
 * Saves one activity's edited short name and refreshes the screen in a fixed order: the overrides
 * map, then save, then the list and dialog states, then onSaved.
 */
package app.actions

import androidx.compose.runtime.MutableState
import app.capture.ActivityItem
import app.capture.ActivityOverride
import app.capture.ActivityRepository

/**
 * The rename dialog's Save: [text] (trimmed) becomes [item]'s short name in the repository's ActivityOverrideStore
 * (its long name kept), the list in [lists].first is rebuilt, the dialog's item in [lists].second cleared, then [onSaved].
 */
class SubmitClick(
    private val lists: Pair<*, *>,
    private val store: ActivityRepository,
    private val item: ActivityItem,
    private val onSaved: () -> Any?,
    private val text: MutableState<*>,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val overrides = store.overrideStore.overrides.overrides as MutableMap<String, ActivityOverride>
        // Example: text "  Run  " becomes short name "Run"; the existing override's long
        // description is kept, or null when that sport had none. A non-String text fails here,
        // before the map changes.
        overrides[item.sportId] = ActivityOverride((text.value as String).trim(), overrides[item.sportId]?.longDescription)
        store.overrideStore.save()
        (lists.first as MutableState<Any?>).value = store.buildActivityItems()
        (lists.second as MutableState<Any?>).value = null
        // onSaved runs last, after the list and the dialog's item are updated; its return value is
        // dropped.
        onSaved()
    }
}
