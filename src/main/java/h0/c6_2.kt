package h0

import androidx.compose.material3.internal.AnchoredDraggableState

/** R8 holder h0.c6_2 (material3's anchored-drag state), member by member. */
object c6_2 {
    /**
     * Stands for the body of the state's private trySnapTo(targetValue) (SwipeableV2State's in material3 1.1,
     * AnchoredDraggableState's since 1.2), which R8 moved to a static `a(state, targetValue)`: snaps to the
     * target's anchor and makes it the current value. Reached through the private member that runs it.
     */
    @JvmStatic internal fun a(state: AnchoredDraggableState<Any?>, targetValue: Any?) {
        AnchoredDraggableState::class.java.getDeclaredMethod("trySnapTo", Any::class.java)
            .apply { isAccessible = true }.invoke(state, targetValue)
    }
}
