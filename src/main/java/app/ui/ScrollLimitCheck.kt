/*
 * Computes scroll limits for a SliderScrollState, with the result chosen by kind. Kinds 0 and 1
 * give the current position or the maximum as a Float, and other kinds give whether scrolling back
 * or forward is still possible.
 */
package app.ui

class ScrollLimitCheck(
    private val scrollState: SliderScrollState,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0, 1 -> currentOffset()
            else -> canScrollBackward()
        }
    }

    // Kind 2 checks for room below the current value, the other kinds for room above it.
    private fun canScrollBackward(): Boolean {
        return when (kind) {
            // A position of 0 gives false, and any position above it gives true.
            2 -> scrollState.currentValue() > 0

            else -> !(scrollState.currentValue() >= scrollState.maxValueState.intValue)
        }
    }

    private fun currentOffset(): Float {
        return when (kind) {
            // Kind 1 takes the else branch and returns the maximum instead of the position.
            0 -> scrollState.currentValue().toFloat()
            else -> scrollState
                .maxValueState
                .intValue
                .toFloat()
        }
    }
}
