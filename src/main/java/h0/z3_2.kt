package h0

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.bridge.Material3Calls

/** R8 name of material3 ProgressIndicatorKt: `a` = CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap). */
object z3_2 {
    @JvmStatic fun a(
        modifier: Modifier, color: Color, strokeWidth: Float, trackColor: Long, strokeCap: Int,
        composer: Composer, changed: Int, default: Int,
    ) = Material3Calls.CircularProgressIndicator(
        modifier, color.value.toLong(), strokeWidth, trackColor, strokeCap, composer, changed, default,
    )
}
