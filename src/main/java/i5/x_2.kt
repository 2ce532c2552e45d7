package i5

import androidx.compose.runtime.Composer
import app.bridge.Material3Calls

/** R8 holder i5.x_2, member by member. */
object x_2 {
    /** The app composable of ShareOptionsLambda's id 0 (item, text, onItemAction, action, modifier); only its text is known. */
    @JvmStatic fun a(item: ob.l_2, text: String, onItemAction: Any?, action: Any?, modifier: Any?, composer: Composer, changed: Int, default: Int) =
        Material3Calls.Text(text, modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131068)
}
