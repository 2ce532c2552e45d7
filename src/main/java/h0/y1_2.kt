package h0

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.bridge.Material3Calls

/** R8 name of material3 IconKt: `b` = Icon(imageVector, contentDescription, modifier, tint). */
object y1_2 {
    @JvmStatic fun b(
        imageVector: Any?, contentDescription: String?, modifier: Any?, tint: Color, composer: Composer, changed: Int,
        default: Int,
    ) = Material3Calls.Icon(imageVector, contentDescription, modifier, tint.value.toLong(), composer, changed, default)
}
