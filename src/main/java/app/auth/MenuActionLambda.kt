/*
 * The card is closed before onClick runs, so it stays closed even if onClick throws; onClick's
 * result is returned.
 */
package app.auth

import androidx.compose.runtime.MutableState

/** R8-merged Function0 (merge index [kind] 3): closes the menu card held in [state], then runs [onClick]. */
class MenuActionLambda(private val onClick: Function0<Any?>, private val kind: Int, private val state: MutableState<Any?>) : Function0<Any?> {
    override fun invoke(): Any? {
        state.value = false
        return onClick()
    }
}
