package v7

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.bridge.LifecycleCalls
import app.bridge.Material3Calls

/** R8-merged holder of several libraries' members, as the decompiled code calls them. */
object t_2 {
    /** material3 Button (lowered: 10 params, $changed, $default). */
    @JvmStatic fun b(
        onClick: Any?, modifier: Any?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?,
        contentPadding: Any?, interactionSource: Any?, content: Any?, composer: Composer, changed: Int, default: Int,
    ) = Material3Calls.Button(
        onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content,
        composer, changed, default,
    )

    /** material3 OutlinedButton (lowered: 10 params, $changed, $default). */
    @JvmStatic fun c(
        onClick: Any?, modifier: Any?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?,
        contentPadding: Any?, interactionSource: Any?, content: Any?, composer: Composer, changed: Int, default: Int,
    ) = Material3Calls.OutlinedButton(
        onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content,
        composer, changed, default,
    )

    /** material3 TextButton (lowered: 10 params, $changed, $default). */
    @JvmStatic fun e(
        onClick: Any?, modifier: Any?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?,
        contentPadding: Any?, interactionSource: Any?, content: Any?, composer: Composer, changed: Int, default: Int,
    ) = Material3Calls.TextButton(
        onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content,
        composer, changed, default,
    )

    /** The runtime's composableLambda(composer, key, tracked, block): R8 folded the constant `tracked = true`. */
    @JvmStatic fun r(composer: Composer?, key: Int, block: Any): ComposableLambda =
        androidx.compose.runtime.internal.composableLambda(composer!!, key, true, block)

    /** lifecycle-viewmodel-compose viewModel(modelClass, owner, key, factory = null, extras), read with the composer. */
    @JvmStatic fun <VM : ViewModel> Q(modelClass: Class<VM>, owner: ViewModelStoreOwner, key: String?, extras: CreationExtras, composer: Composer): VM =
        LifecycleCalls.viewModel(modelClass, owner, key, extras, composer)

    /** kotlin.ranges coerceIn(Float, Float, Float) in static form. */
    @JvmStatic fun n(value: Float, minimumValue: Float, maximumValue: Float) = value.coerceIn(minimumValue, maximumValue)
}
