package app.widgets

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.bridge.Material3Calls

/** material3 OutlinedButton under the name the menu code uses (lowered: 10 params, $changed, $default). */
fun OutlinedActionButton(
    onClick: Any?, modifier: Any?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?,
    contentPadding: Any?, interactionSource: Any?, content: Any?, composer: Composer, changed: Int, default: Int,
) = Material3Calls.OutlinedButton(
    onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content, composer, changed, default,
)

/** material3 TextButton under the name the decompiled code uses (lowered call: 10 params, $changed, $default). */
fun TopBarAction(
    onClick: Any?, modifier: Any?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?,
    contentPadding: Any?, interactionSource: Any?, content: Any?, composer: Composer, changed: Int, default: Int,
) = Material3Calls.TextButton(
    onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content,
    composer, changed, default,
)

/** R8 folded the constant `tracked = true` out of the runtime's composableLambda(composer, key, tracked, block). */
fun composableLambda(composer: Composer, key: Int, block: Any): ComposableLambda =
    androidx.compose.runtime.internal.composableLambda(composer, key, true, block)
