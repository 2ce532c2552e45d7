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

    /** Modifier.padding(horizontal, vertical) with its $default mask (bit 0 horizontal, bit 1 vertical; default 0.dp). */
    @JvmStatic fun n(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(
            horizontal = if (mask and 1 != 0) 0.dp else horizontal.dp,
            vertical = if (mask and 2 != 0) 0.dp else vertical.dp,
        )

    /** Modifier.padding(start, top, end, bottom) with its $default mask (bits 0..3; default 0.dp). */
    @JvmStatic fun o(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(
            start = if (mask and 1 != 0) 0.dp else start.dp,
            top = if (mask and 2 != 0) 0.dp else top.dp,
            end = if (mask and 4 != 0) 0.dp else end.dp,
            bottom = if (mask and 8 != 0) 0.dp else bottom.dp,
        )

    /** Spacer(modifier) called with the composer (lowered call). */
    @JvmStatic fun c(modifier: Modifier, composer: Composer, changed: Int) = FoundationCalls.Spacer(modifier, composer, changed)

    /** Modifier.padding(PaddingValues) */
    @JvmStatic fun k(modifier: Modifier, paddingValues: PaddingValues): Modifier = modifier.padding(paddingValues)

}
