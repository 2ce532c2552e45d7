/*
 * Builds a new SliderScrollState at the captured initial position on every call; kind is not read.
 */
package app.ui

import app.ui.SliderScrollState

/** R8-merged lambda group; kind 12 is rememberScrollState's `init = { ScrollState(initial) }`. */
class ScrollStateInit(private val kind: Int, private val initial: Int) : () -> SliderScrollState {
    override fun invoke(): SliderScrollState = SliderScrollState(initial)
}
