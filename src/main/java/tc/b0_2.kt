package tc

import androidx.compose.runtime.Composer
import app.bridge.Material3Calls

/** R8 holder tc.b0_2, member by member. */
object b0_2 {
    /** material3 IconButton(onClick, modifier, enabled, colors, interactionSource, content) in lowered form ($changed, $default). */
    @JvmStatic fun d(
        onClick: Any?, modifier: Any?, enabled: Boolean, colors: Any?, interactionSource: Any?, content: Any?,
        composer: Composer, changed: Int, default: Int,
    ) = Material3Calls.IconButton(onClick, modifier, enabled, colors, interactionSource, content, composer, changed, default)
}
