package app.ui

import androidx.compose.runtime.saveable.SaverScope

/** The lambdas of ScrollState.Saver, which R8 keeps as singletons. */
object ScrollStateSaver {
    /** `save = { it.value }`. */
    @JvmField val save: SaverScope.(SliderScrollState) -> Int? = { it.currentValue() }

    /** `restore = { ScrollState(it) }`. */
    @JvmField val restore: (Int) -> SliderScrollState? = { SliderScrollState(it) }
}
