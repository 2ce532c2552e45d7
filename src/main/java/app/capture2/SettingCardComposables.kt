/*
 * Gives the edit-icon content for the overridable-setting card's action button.
 */
package app.capture2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** The overridable-setting card's icon button content. */
object SettingCardComposables {
    val actionButtonContent: @Composable () -> Unit = { Icon(Icons.Filled.Edit, contentDescription = "Edit") }
}
