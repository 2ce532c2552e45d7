/*
 * Small helpers that read Compose state values and check the four sign-up fields by delegating to
 * isSignUpFormValid.
 */
package app.signup

import androidx.compose.runtime.MutableState
import app.capture2.isSignUpFormValid

/** State readers and the form check of the sign-up screen's submit action (SubmitFormAction). */
object SignUpFlowState {
    @JvmStatic fun readFlag(state: MutableState<Boolean>): Boolean = state.value
    @JvmStatic fun readText(state: MutableState<String>): String = state.value
    /**
     * All four fields are passed through in the same order, and the result is whatever
     * isSignUpFormValid decides.
     */
    @JvmStatic fun isSignUpValid(email: String, username: String, password: String, confirmPassword: String): Boolean =
        isSignUpFormValid(email, username, password, confirmPassword)
}
