package androidx.compose.foundation

import androidx.compose.runtime.Composer
import app.bridge.FoundationCalls

/** R8-merged static holder of compose-foundation (ImageKt, ...) as the decompiled code calls it. */
object a_2 {
    /** Image(ImageBitmap, contentDescription, modifier, alignment, ...) in lowered form ($changed, $default). */
    @JvmStatic fun d(bitmap: Any?, contentDescription: String?, modifier: Any?, alignment: Any?, composer: Composer, changed: Int, default: Int) =
        FoundationCalls.Image(bitmap, contentDescription, modifier, alignment, null, 1f, null, composer, changed, default)
}
