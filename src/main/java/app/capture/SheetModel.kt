package app.capture

import androidx.compose.runtime.Composer

/** The model of a bottom sheet that [SheetModelSheet] draws. The tree never builds one (WrappedLambda kind 4 is never made). */
class SheetModel

/** The app composable that draws a SheetModel's sheet (lowered form). A SheetModel has nothing to draw. */
fun SheetModelSheet(model: SheetModel, onDismiss: () -> Unit, composer: Composer, changed: Int) {
}
