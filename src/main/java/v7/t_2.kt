package v7

import androidx.compose.runtime.Composer
import app.bridge.Material3Calls

/** R8 holder v7.t_2, member by member. */
object t_2 {
    /** material3 TextButton in lowered form (10 params, $changed, $default). */
    @JvmStatic fun e(
        onClick: Any?, modifier: Any?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?,
        contentPadding: Any?, interactionSource: Any?, content: Any?, composer: Composer, changed: Int, default: Int,
    ) = Material3Calls.TextButton(
        onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content,
        composer, changed, default,
    )
}
