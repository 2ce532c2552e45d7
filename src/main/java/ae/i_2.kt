package ae

import androidx.compose.ui.graphics.vector.ImageVector

/** The cache that Icons.Filled.CloudDone's inlined getter fills (its private `_cloudDone` field). */
object i_2 {
    @JvmField var e: ImageVector? = null
}
