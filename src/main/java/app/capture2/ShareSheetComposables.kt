package app.capture2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Fixed slot contents of the capture share sheet (ShareOptionsLambda, ids other than 0). */
object ShareSheetComposables {
    /** Content of the close button at the start of the "Share Capture" header. */
    @JvmField val headerButtonContent: @Composable () -> Unit = { Icon(Icons.Filled.Close, contentDescription = "Close") }

    /** Label of the confirm button. */
    @JvmField val shareButtonContent: @Composable RowScope.() -> Unit = { Text("Share") }
}
