package app.capture2

import androidx.compose.ui.graphics.vector.ImageVector

/** The caches that the inlined getters of the material icons fill (each icon's private backing field). */
object IconCaches {
    /** Icons.Filled.CloudDone's `_cloudDone`. */
    @JvmField var cloudDone: ImageVector? = null

    /** Icons.Filled.PhotoLibrary's `_photoLibrary`. */
    @JvmField var photoLibrary: ImageVector? = null
}
