/*
 * Holds a function object whose branch is picked by kind. The Context constructor builds kind 4,
 * which adds or clears FLAG_KEEP_SCREEN_ON on the hosting activity's window and returns a
 * KeepScreenOnDispose holding that window. Kind 2 sets the Error semantics property to the string
 * in context when enabled. Kind 1 builds a SheetState, and kind 0 throws.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.view.WindowManager
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
class KeepScreenOnModifier(
    private val enabled: Boolean,
    private val context: Any?,
    private val kind: Int
) : (Any?) -> Any? {

    /**
     * Always builds kind 4, so invoke takes the window branch.
     */
    constructor(context: Context, enabled: Boolean) : this(
        kind = 4,
        enabled = enabled,
        context = context
    )

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                common.Outlines.unusedKind(o)
                // Kind 0 always throws once the call returns.
                throw NullPointerException()
            }
            // material3 1.3's SheetState also takes a Density, which this merged kind (never built here) does not hold.
            1 -> return androidx.compose.material3.SheetState(
                enabled, androidx.compose.ui.unit.Density(1f),
                o as androidx.compose.material3.SheetValue,
                context as Function1<androidx.compose.material3.SheetValue, Boolean>,
                false
            )
            2 -> {
                val parser = o as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                // When disabled, nothing is written to the semantics and Unit is returned.
                if (enabled) {
                    val value = context as String
                    val key = androidx.compose.ui.semantics.SemanticsProperties.Error
                    (parser as androidx.compose.ui.semantics.SemanticsConfiguration).set(key, value)
                }
                return Unit
            }

            else -> {
                // A context that is not an Activity yields null here, so window is null and both
                // flag calls are skipped by the safe call.
                val activity = (context as Context) as? Activity
                val window = activity?.window
                // FLAG_KEEP_SCREEN_ON keeps the screen on while the effect is active.
                if (enabled) {
                    window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {
                    window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
                // The returned object holds the same, possibly null, window.
                return KeepScreenOnDispose(14, window)
            }
        }
    }
}
