/*
 * Runs a sign-out through AuthManager while reporting progress and errors through two Compose
 * states, and calls onSignedOut only when signOut completes without throwing.
 */
package app.capture2

import app.auth.AuthManager
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.signOutCoroutine(
    signingOut: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    authManager: AuthManager,
    onSignedOut: () -> Unit
) {
    signingOut.value = true
    errorMessage.value = null
    val result = runCatching {
        authManager.signOut(true, false)
    }
    if (result.isSuccess) {
        signingOut.value = false
        onSignedOut.invoke()
    }

    result.exceptionOrNull()?.let { e ->
        signingOut.value = false
        // An exception without a message still leaves readable error text.
        errorMessage.value = e.message ?: "Failed to sign out."
    }
}
