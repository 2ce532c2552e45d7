/*
 * Implements a ScrollableState whose position and maximum live in Compose int states. Scrolling
 * and raw deltas are forwarded to an inner ScrollableState built from a ScrollDeltaConsumer
 * holding this state. The can-scroll flags are derived states over ScrollLimitCheck, so they
 * recompute when the position or the maximum change.
 */
package app.ui

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.Saver

class SliderScrollState(
    initialScroll: Int
) : ScrollableState {
    var accumulatedDelta = 0f
    val positionState = mutableIntStateOf(initialScroll)
    val maxPositionState =
        mutableIntStateOf(0)
    val scrollMutex = MutableInteractionSource()

    /**
     * Starting at Int.MAX_VALUE keeps forward scrolling possible until a real maximum is stored:
     * position 0 below it makes canScrollForward true.
     */
    val maxValueState = mutableIntStateOf(Int.MAX_VALUE)

    val scrollable = ScrollableState(
        ScrollDeltaConsumer(8, this)
    )

    /**
     * Kind 3 is true while the position is below the maximum.
     */
    val canScrollForwardState = derivedStateOf(
        ScrollLimitCheck(this, 3)
    )

    /**
     * Kind 2 is true while the position is above 0.
     */
    val canScrollBackwardState = derivedStateOf(
        ScrollLimitCheck(this, 2)
    )

    override val canScrollBackward: Boolean
        get() = canScrollBackwardState.value as Boolean

    override val isScrollInProgress: Boolean
        get() = scrollable.isScrollInProgress

    override val canScrollForward: Boolean
        get() = canScrollForwardState.value as Boolean

    override suspend fun scroll(scrollPriority: MutatePriority, block: suspend ScrollScope.() -> Unit) {
        scrollable.scroll(scrollPriority, block)
    }

    override fun dispatchRawDelta(delta: Float): Float {
        return scrollable.dispatchRawDelta(delta)
    }

    companion object {

        val Saver = ScrollStateInit(12, 0)
        val SaverImpl = Saver(ScrollStateSaver.save, ScrollStateSaver.restore)
    }

    /**
     * Reading intValue here inside derivedStateOf registers the position as a dependency of both
     * flags.
     */
    fun currentValue(): Int = positionState.intValue
}
