package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import app.bridge.FoundationCalls

/** R8-merged static holder of compose-foundation-layout (PaddingKt, SpacerKt) as the decompiled code calls it. */
object a_2 {
    /** Spacer(modifier) called with the composer (lowered call). */
    @JvmStatic fun c(modifier: Any?, composer: Composer, changed: Int) = FoundationCalls.Spacer(modifier, composer, changed)
}
