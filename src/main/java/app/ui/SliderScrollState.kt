package app.ui

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState

class SliderScrollState(
    initialScroll: Int
) : ScrollableState {
    var accumulatedDelta = 0f
    val positionState = kotlin.jvm.internal.j_2.O(initialScroll)
    val maxPositionState =
        kotlin.jvm.internal.j_2.O(0)
    /**
     * Kind 3 reports room above the current value and kind 2 room below it, as ScrollLimitCheck
     * defines.
     */
    val scrollMutex = w.m_2()

    /**
     * Starting at Int.MAX_VALUE keeps canScrollForward true until a real maximum is stored.
     */
    val maxValueState = kotlin.jvm.internal.j_2.O(Int.MAX_VALUE)

    val scrollable = v.o_2(
        s.s_2(8, this)
    )

    val canScrollForwardState = d5.q_2.D(
        ScrollLimitCheck(this, 3)
    )

    val canScrollBackwardState = d5.q_2.D(
        ScrollLimitCheck(this, 2)
    )

    override val canScrollBackward: Boolean
        get() = canScrollBackwardState.value as Boolean

    override val isScrollInProgress: Boolean
        get() = scrollable.isScrollInProgress

    override val canScrollForward: Boolean
        get() = canScrollForwardState.value as Boolean

    /**
     * Scrolling and raw deltas both go through scrollable, so isScrollInProgress covers these
     * calls too.
     */
    override suspend fun scroll(scrollPriority: MutatePriority, block: suspend ScrollScope.() -> Unit) {
        scrollable.scroll(scrollPriority, block)
    }

    override fun dispatchRawDelta(delta: Float): Float {
        return scrollable.dispatchRawDelta(delta)
    }

    companion object {

        val Saver = aa.e_2(12, 0)
        val SaverImpl = r0.n_2(s.k_2.y, t.s1_2.F)
    }

    fun currentValue(): Int = positionState.c()
}
