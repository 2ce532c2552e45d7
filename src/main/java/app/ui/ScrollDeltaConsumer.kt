/*
 * Applies a scroll delta to a SliderScrollState and carries the part that does not fit in whole
 * pixels over to the next call; kind is not read.
 */
package app.ui

import app.ui.SliderScrollState
import kotlin.math.roundToInt

/**
 * R8-merged lambda group of the scroll state; kind 8 is ScrollState's consume-delta lambda: moves the
 * position by the delta within 0..max, keeps the sub-pixel rest, and consumes all of it unless clamped.
 */
class ScrollDeltaConsumer(private val kind: Int, private val state: SliderScrollState) : (Float) -> Float {
    override fun invoke(delta: Float): Float {
        val absolute = state.currentValue() + delta + state.accumulatedDelta
        val newValue = absolute.coerceIn(0f, state.maxValueState.intValue.toFloat())
        val consumed = newValue - state.currentValue()
        val consumedInt = consumed.roundToInt()
        state.positionState.intValue += consumedInt
        state.accumulatedDelta = consumed - consumedInt
        // Example: position 95, max 100, rest 0.3 and delta 10 give 105.3, which is clamped to
        // 100, so 5 is consumed and returned; unclamped calls return the full delta.
        return if (absolute != newValue) consumed else delta
    }
}
