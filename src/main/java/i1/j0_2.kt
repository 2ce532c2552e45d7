package i1

import androidx.compose.ui.Modifier
import app.bridge.FoundationCalls

/** R8 holder of ui's SuspendingPointerInputFilterKt. */
object j0_2 {
    /** Modifier.pointerInput(key1, block) in static form; block is a compiled suspend lambda. */
    @JvmStatic fun a(modifier: Modifier, key1: Any?, block: Any?): Modifier = FoundationCalls.pointerInput(modifier, key1, block)
}
