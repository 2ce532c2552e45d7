package t

import app.ui.SliderScrollState

/** R8's lambda singletons of the scroll state. */
object s1_2 {
    /** ScrollState.Saver's `restore = { ScrollState(it) }`. */
    @JvmField val F: (Int) -> SliderScrollState? = { SliderScrollState(it) }
}
