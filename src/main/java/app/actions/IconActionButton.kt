package app.actions

import androidx.compose.runtime.Composer
import app.bridge.Material3Calls

/** material3 IconButton under the name the menu code uses (lowered: 6 params, $changed, $default). */
fun IconActionButton(
    onClick: Any?, modifier: Any?, enabled: Boolean, colors: Any?, interactionSource: Any?, content: Any?,
    composer: Composer, changed: Int, default: Int,
) = Material3Calls.IconButton(onClick, modifier, enabled, colors, interactionSource, content, composer, changed, default)
