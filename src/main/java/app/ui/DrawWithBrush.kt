package app.ui

/**
 * Draws the content first and then a rectangle filled with [brush] at [offset] with [size],
 * using [style].
 */
class DrawWithBrush(
    val brush: z0.m_2,
    val offset: Long,
    val size: Long,
    val style: b1.g_2
) : (b1.e_2) -> Unit {
    /**
     * The content is drawn first, so the brush rectangle always paints over it.
     */
    override fun invoke(scope: b1.e_2) {
        (scope as n1.g0_2).a()
        // 104 marks alpha, colour filter and blend mode as defaulted
        b1.f_2.N(scope, brush, offset, size, 0.0f, style, 104)
    }
}
