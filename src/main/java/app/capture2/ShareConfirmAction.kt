/*
 * A click reads both states at that moment and hands their current values to the confirm callback.
 */
package app.capture2

import androidx.compose.runtime.MutableState

/** The share sheet's confirm action (app/capture2/ShareOptionsLambda.kt): `{ onConfirm(saveState.value, shareState.value) }`. */
class ShareConfirmAction(
    private val onConfirm: Function2<*, *, *>,
    private val saveState: MutableState<*>,
    private val shareState: MutableState<*>,
) : () -> Unit {
    /**
     * Erasure keeps this cast from failing here, so argument types are only checked inside
     * onConfirm.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (onConfirm as (Any?, Any?) -> Any?).invoke(saveState.value, shareState.value)
    }
}
