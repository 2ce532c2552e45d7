/*
 * Collects every input of a StaticLayout in StaticLayoutParams and forwards them to the library's
 * StaticLayoutFactory.create. The params object holds the given arrays by reference, so changing
 * leftIndents or rightIndents after construction changes what create receives.
 */
package app.home

import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import android.text.TextUtils
import androidx.compose.ui.text.android.StaticLayoutFactory

/**
 * Stands for compose ui-text's private StaticLayoutFactory23, which code outside its file cannot name:
 * builds the StaticLayout that the params describe, through the library's StaticLayoutFactory.
 */
class StaticLayoutFactory23 {
    fun create(params: StaticLayoutParams): StaticLayout = with(params) {
        // The arguments are positional, so their order here, not the constructor's, is what create
        // receives, with paint and width before start and end. Many of them are Int, so swapping
        // two such as breakStrategy and hyphenationFrequency would still compile.
        StaticLayoutFactory.create(
            text, paint, width, start, end, textDir, alignment, maxLines, ellipsize, ellipsizedWidth,
            lineSpacingMultiplier, lineSpacingExtra, justificationMode, includePadding, useFallbackLineSpacing,
            breakStrategy, lineBreakStyle, lineBreakWordStyle, hyphenationFrequency, leftIndents, rightIndents
        )
    }
}

/** Stands for compose ui-text's private StaticLayoutParams: what a StaticLayout is built from. */
class StaticLayoutParams(
    val text: CharSequence, val start: Int, val end: Int, val paint: TextPaint, val width: Int,
    val textDir: TextDirectionHeuristic, val alignment: Layout.Alignment, val maxLines: Int,
    val ellipsize: TextUtils.TruncateAt?, val ellipsizedWidth: Int, val lineSpacingMultiplier: Float,
    val lineSpacingExtra: Float, val justificationMode: Int, val includePadding: Boolean,
    val useFallbackLineSpacing: Boolean, val breakStrategy: Int, val lineBreakStyle: Int,
    val lineBreakWordStyle: Int, val hyphenationFrequency: Int, val leftIndents: IntArray?, val rightIndents: IntArray?
)
