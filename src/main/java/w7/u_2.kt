package w7

import androidx.compose.runtime.Composer
import app.capture.SheetModel

/** The app composable that R8 merged into this holder: draws a SheetModel's sheet. A SheetModel has nothing to draw. */
object u_2 {
    @JvmStatic fun L(model: SheetModel, onDismiss: () -> Unit, composer: Composer, changed: Int) {
    }
}
