/*
 * Returns a lambda that draws the text as CaptureTitle for variant 0, as CaptureMessage for 1, and
 * as SectionLabel otherwise.
 */
package app.capture2

import androidx.compose.runtime.Composable
import widgets.SectionLabel

internal fun LabelContent(text: String, variant: Int): @Composable () -> Unit = {
    when (variant) {
        0 -> CaptureTitle(text)
        1 -> CaptureMessage(text)
        else -> SectionLabel(text)
    }
}
