/*
 * Serves as a text-field change callback that stores each new string in its state, then notifies
 * the view model.
 */
package app.auth2

import androidx.compose.runtime.MutableState

class FieldTextChange(
    private val viewModel: AuthViewModel,
    private val textState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(p1: String) {
        onTextChanged(p1)
    }

    fun onTextChanged(s: String) {
        textState.value = s
        viewModel.notifyChanged()
    }
}
