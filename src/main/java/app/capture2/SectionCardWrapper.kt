/*
 * Serves as a Compose restart lambda that keeps the arguments of one CaptureActionButton call and
 * repeats that call with the composer supplied at recomposition.
 */
package app.capture2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.capture3.CaptureActionButton

/** Re-invokes [CaptureActionButton] with the captured arguments on recomposition. */
internal class SectionCardWrapper(
    private val content: () -> Unit,
    private val enabled: Boolean,
    private val onClick: (Composer, Int) -> Unit,
    private val flags: Int,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // The incoming int is ignored, and the stored flags get their lowest bit set before
        // updateChangedFlags.
        CaptureActionButton(
            content,
            enabled,
            onClick,
            p1,
            updateChangedFlags(flags or 0x01),
            changed
        )
    }
}
