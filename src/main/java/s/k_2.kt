package s

import androidx.compose.runtime.saveable.SaverScope
import app.ui.SliderScrollState

/** R8's lambda singletons of the scroll state. */
object k_2 {
    /** ScrollState.Saver's `save = { it.value }`. */
    @JvmField val y: SaverScope.(SliderScrollState) -> Int? = { it.currentValue() }
}
