/*
 * Holds the Display Settings sheet's fixed slot contents as composable lambdas in a singleton, so
 * every reader gets the same instance. @JvmField exposes each one to Java callers as a plain
 * static field. The close icon runs with a RowScope receiver, while the three labels take no
 * receiver.
 */
package app.capture2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Fixed slot contents of the Display Settings sheet (app/ui/WrappedLambda.kt kind 3). */
object SettingsSheetComposables {
    /** Content of the close button beside the "Display Settings" title. */
    @JvmField val closeIcon: @Composable RowScope.() -> Unit = { Icon(Icons.Filled.Close, contentDescription = "Close") }

    /** Labels of the title, subtitle and description fields. */
    @JvmField val titleFieldLabel: @Composable () -> Unit = { Text("Title") }
    @JvmField val subtitleFieldLabel: @Composable () -> Unit = { Text("Subtitle") }
    @JvmField val descriptionFieldLabel: @Composable () -> Unit = { Text("Description") }
}
