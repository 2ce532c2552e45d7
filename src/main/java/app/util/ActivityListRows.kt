/*
 * Composes one activity row from call sites that are not composable, by invoking the composable
 * lambda directly with a composer and changed bits.
 */
package app.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.capture.ActivityItem
import app.capture2.ActivityItemRow

/** The lowered row call of the activity lists. */
object ActivityListRows {
    /** One activity row (its names; a click runs [onClick]), called with the composer and its $changed bits. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun itemRow(item: ActivityItem, onClick: () -> Unit, composer: Composer, changed: Int) {
        // The second argument of ActivityItemRow is always false here.
        val row: @Composable () -> Unit = { ActivityItemRow(item, false, onClick) }
        (row as (Composer, Int) -> Unit)(composer, changed)
    }
}
