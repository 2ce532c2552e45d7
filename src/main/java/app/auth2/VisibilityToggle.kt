/*
 * Negates a boolean visibility state each time it is invoked and can be passed directly as a
 * no-argument click callback.
 */
package app.auth2

import androidx.compose.runtime.MutableState
import app.login.LoginUtils

class VisibilityToggle(
    private val visibleState: MutableState<Boolean>,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        toggle()
    }

    fun toggle() {
        // Mode 1 reads the current flag through LoginUtils
        if (mode == 1) {
            visibleState.value = !LoginUtils.readPasswordVisible(visibleState)
            // The early return stops the direct flip below from also running, which would undo
            // this toggle.
            return
        }
        visibleState.value = !visibleState.value
    }
}
