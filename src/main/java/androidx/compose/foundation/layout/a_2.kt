package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bridge.FoundationCalls

/**
 * R8-merged static holder of compose-foundation-layout (PaddingKt, SpacerKt), as the decompiled code
 * calls it: extension functions in static form, Dp as raw Float.
 */
object a_2 {
    /** Modifier.padding(all) */
    @JvmStatic fun l(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** Modifier.padding(horizontal, vertical) */
    @JvmStatic fun m(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

    /** Spacer(modifier) called with the composer (lowered call). */
    @JvmStatic fun c(modifier: Modifier, composer: Composer, changed: Int) = FoundationCalls.Spacer(modifier, composer, changed)
}
