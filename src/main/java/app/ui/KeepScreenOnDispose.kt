/*
 * A DisposableEffect result that clears the keep-screen-on flag from the window when the effect
 * leaves; a null window makes dispose do nothing, and kind is not read.
 */
package app.ui

import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult

/** R8-merged DisposableEffect result; kind 14 is KeepScreenOnModifier's: leaving the effect clears FLAG_KEEP_SCREEN_ON on [window]. */
class KeepScreenOnDispose(private val kind: Int, private val window: Any?) : DisposableEffectResult {
    override fun dispose() {
        (window as Window?)?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
