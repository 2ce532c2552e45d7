package h0

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.bridge.Material3Calls

/** R8 name of material3 SurfaceKt: `a` = Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content). */
object q5_2 {
    @JvmStatic fun a(
        modifier: Any?, shape: Any?, color: Color, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
        border: Any?, content: Any?, composer: Composer, changed: Int, default: Int,
    ) = Material3Calls.Surface(
        modifier, shape, color.value.toLong(), contentColor, tonalElevation, shadowElevation, border, content, composer,
        changed, default,
    )
}
