package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/** R8 name of ClipKt as the decompiled code calls it (extension in static form). */
object a_2 {
    /** Modifier.clip(shape) */
    @JvmStatic fun b(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}
