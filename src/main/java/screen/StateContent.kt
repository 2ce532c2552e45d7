package screen

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.bridge.CaptureCalls
import app.capture2.ViewState

/** The capture screen's content for a ViewState, called in lowered form (composer, $changed, $default). */
object StateContent {
    @JvmStatic fun show(state: ViewState, modifier: Modifier, onBack: () -> Unit, composer: Composer, changed: Int, default: Int) =
        CaptureCalls.StateContent(state, modifier, onBack, composer, changed, default)
}
