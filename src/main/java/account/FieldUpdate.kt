/*
 * Each call stores the new text first, then sets the error state to the empty string rather than
 * null, so both change together.
 */
package account

import androidx.compose.runtime.MutableState

/** A login field's change handler: stores the typed text and clears the form's error. */
class FieldUpdate(
    private val valueState: MutableState<String>,
    private val errorState: MutableState<String?>,
    private val kind: Int
) : (String) -> Unit {
    override fun invoke(value: String) {
        valueState.value = value
        errorState.value = ""
    }
}
