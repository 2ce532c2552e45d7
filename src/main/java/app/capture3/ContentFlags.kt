/*
 * Reads the state's value as a Boolean; a null or any other type throws.
 */
package app.capture3

import androidx.compose.runtime.MutableState

/** Reader of a flag held as an erased state (the reset screen's "code sent"). */
object ContentFlags {
    @JvmStatic fun isVisible(state: MutableState<Any?>): Boolean = state.value as Boolean
}
