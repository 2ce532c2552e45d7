package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** R8-merged static holder of SizeKt as the decompiled code calls it (static form, Dp as raw Float, fraction folded). */
object c_2 {
    /** Modifier.fillMaxWidth() */
    @JvmStatic fun c(modifier: Modifier): Modifier = modifier.fillMaxWidth()
    /** Modifier.height(height) */
    @JvmStatic fun d(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)
    /** Modifier.size(size) */
    @JvmStatic fun i(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
    /** Modifier.width(width) */
    @JvmStatic fun l(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

    /** Modifier.fillMaxSize() (fraction folded) */
    @JvmStatic fun b(modifier: Modifier): Modifier = modifier.fillMaxSize()
}
