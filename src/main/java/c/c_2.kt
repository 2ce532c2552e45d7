package c

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult

/** R8-merged DisposableEffect result; kind 14 is KeepScreenOnModifier's: leaving the effect clears FLAG_KEEP_SCREEN_ON on [window]. */
class c_2(private val kind: Int, private val window: Any?) : DisposableEffectResult {
    override fun dispose() {
        (window as Window?)?.clearFlags(128)
    }
}
