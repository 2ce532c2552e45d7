/*
 * Shows a capture's area in whole square metres as label-medium text. The text is tinted with the
 * theme's primary colour and padded 8 dp horizontally and 4 dp vertically. It works as a
 * composable lambda that takes the composer and the change flags.
 */
package app.capture2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.capture.Capture
import app.engine.currentColors
import app.engine.currentTypography
import java.util.Locale
import app.bridge.Material3Calls

/** Badge content of the capture-history card (j0/x_2.kt, R8 merge index 14): the capture's area on the accent tint. */
class CaptureAreaBadge(@JvmField val kind: Int, @JvmField val capture: Capture) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips the body when the change bits mark nothing new and the composer allows skipping.
        if (changed and 11 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // %.0f rounds to the nearest whole number, so 1234.6 gives "1235 m²", written in the
        // device locale's digits.
        val area = String.format(Locale.getDefault(), "%.0f m²", capture.area)
        Material3Calls.Text(
            area, Modifier.padding(horizontal = 8.dp, vertical = 4.dp), currentColors(composer).primary.value.toLong(), 0L, null, null,
            null, 0L, null, null, 0L, 0, false, 0, 0, null, currentTypography(composer).labelMedium, composer, 0, 0, 65528,
        )
    }
}
