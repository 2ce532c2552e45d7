/*
 * Every click writes the same captured item, so clicks after the first leave the state unchanged.
 */
package app.auth

import androidx.compose.runtime.MutableState

/** A list row's click (merged lambda kind 6): [state] takes the clicked [item]. */
class ItemClickAction(private val item: Any?, private val kind: Int, private val state: MutableState<*>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Any?>).value = item
    }
}
