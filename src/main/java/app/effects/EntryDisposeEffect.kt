/*
 * While the effect is in composition, the entry stays in dialogsToDispose. When the effect leaves,
 * the navigator is told the dialog's transition is complete and the entry is removed.
 */
package app.effects

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator

/** navigation-compose DialogHost's DisposableEffect (merged lambda kind 17): the entry is shown until the dialog leaves. */
class EntryDisposeEffect(
    private val dialogsToDispose: SnapshotStateList<NavBackStackEntry>,
    private val entry: NavBackStackEntry,
    private val dialogNavigator: DialogNavigator,
    private val kind: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // The entry is added when the effect starts, and the returned result undoes the addition.
        dialogsToDispose.add(entry)
        return object : DisposableEffectResult {
            override fun dispose() {
                // Transition completion is reported before the entry leaves the list.
                dialogNavigator.onTransitionComplete(entry)
                dialogsToDispose.remove(entry)
            }
        }
    }
}
