package app.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.node.LayoutNodeDrawScope

/**
 * Draws the content first and then a rectangle filled with [brush] at [offset] with [size],
 * using [style].
 */
class DrawWithBrush(
    val brush: Brush,
    val offset: Long,
    val size: Long,
    val style: DrawStyle
) : (ContentDrawScope) -> Unit {
    /**
     * The content is drawn first, so the brush rectangle always paints over it.
     */
    override fun invoke(scope: ContentDrawScope) {
        (scope as LayoutNodeDrawScope).drawContent()
        // 104 marks alpha, colour filter and blend mode as defaulted
        scope.drawRect(brush, Offset(offset), Size(size), style = style)
    }
}
