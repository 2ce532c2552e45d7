package h0

import androidx.compose.runtime.Composer
import app.bridge.Material3Calls

/** R8 name of material3 SwitchKt: `a` = Switch(checked, onCheckedChange, modifier, thumbContent, enabled, colors, interactionSource) in lowered form. */
object h6_2 {
    @JvmStatic fun a(
        checked: Boolean, onCheckedChange: Any?, modifier: Any?, thumbContent: Any?, enabled: Boolean, colors: Any?,
        interactionSource: Any?, composer: Composer, changed: Int, default: Int,
    ) = Material3Calls.Switch(checked, onCheckedChange, modifier, thumbContent, enabled, colors, interactionSource, composer, changed, default)
}
