/*
 * Function object shaped like Scaffold's content lambda. Each call passes the inner padding, the
 * back action, the composer and the change flags on to CaptureCalls.body.
 */
package scaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import app.bridge.CaptureCalls

/** The capture scaffold's body: the capture screen inside the scaffold's padding; [content] takes the Main Menu choice, [onAction] is back. */
class ScaffoldBody(private val content: (Any?) -> Unit, private val onAction: () -> Unit) : (PaddingValues, Composer, Int) -> Unit {
    /**
     * content is wrapped so that, whenever CaptureCalls.body calls it, content receives this
     * padding as its argument.
     */
    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) =
        CaptureCalls.body(padding, { content(padding) }, onAction, composer, changed)
}
