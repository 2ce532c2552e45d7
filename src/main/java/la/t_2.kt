package la

import androidx.compose.ui.graphics.vector.ImageVector

/** R8 holder la.t_2, member by member. */
object t_2 {
    /** The cache that Icons.Filled.PhotoLibrary's inlined getter fills (its private `_photoLibrary` field). */
    @JvmField var b: ImageVector? = null
}
