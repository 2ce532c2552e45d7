/*
 * Resets the verification part of the login screen's state in one call by writing to the shared
 * holders.
 */
package app.login

import androidx.compose.runtime.MutableState

/** The login screen's way back from code entry to sign-in: leaves verification and clears the code and messages. */
class BackToSignInAction(
    private val isLoading: MutableState<Boolean>,
    private val needsVerification: MutableState<Boolean>,
    private val verificationCode: MutableState<String>,
    private val verificationMessage: MutableState<String?>,
    private val errorMessage: MutableState<String?>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // Leaves verification first, then empties the code, message and error holders: the message
        // becomes null and the error an empty string.
        needsVerification.value = false
        verificationCode.value = ""
        verificationMessage.value = null
        errorMessage.value = ""
    }
}
