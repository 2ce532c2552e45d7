/*
 * Two fixed composable lambdas with a RowScope receiver, so each can be passed directly as a
 * Button's content; each only shows its label.
 */
package ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Labels of the capture-history card's two buttons (j0/x_2.kt): upload while unsynced, and share. */
object CardButtonContents {
    @JvmField val primaryContent: @Composable RowScope.() -> Unit = { Text("Upload") }
    @JvmField val secondaryContent: @Composable RowScope.() -> Unit = { Text("Share") }
}
