package androidx.compose.foundation

import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.bridge.FoundationCalls

/** R8-merged static holder of compose-foundation (ImageKt, ScrollKt) as the decompiled code calls it. */
object a_2 {
    /** Image(ImageBitmap, contentDescription, modifier, alignment, ...) in lowered form ($changed, $default). */
    @JvmStatic fun d(bitmap: Any?, contentDescription: String?, modifier: Any?, alignment: Any?, composer: Composer, changed: Int, default: Int) =
        FoundationCalls.Image(bitmap, contentDescription, modifier, alignment, null, 1f, null, composer, changed, default)

    /** rememberScrollState() (lowered call, constant $changed / $default folded away). */
    @JvmStatic fun n(composer: Composer): ScrollState = FoundationCalls.rememberScrollState(composer)

    /** Modifier.verticalScroll(state) with the other parameters defaulted. */
    @JvmStatic fun p(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)

    /** BorderStroke(width, color): Dp as raw Float. */
    @JvmStatic fun a(width: Float, color: Color): BorderStroke = BorderStroke(width.dp, color)

    /** Modifier.background(color) (shape left at its default). */
    @JvmStatic fun g(modifier: Modifier, color: Color): Modifier = modifier.background(color)
}
