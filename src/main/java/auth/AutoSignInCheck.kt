/*
 * Checks the auth manager's signed-in flag once per invocation and calls onLoginSuccess if it is
 * true. The scope, completion and stored continuation are never read, and Unit is always returned.
 */
package auth

import app.auth.AuthManager
import kotlin.coroutines.Continuation

/**
 * The login screen's start effect (a LaunchedEffect block: invoked with its CoroutineScope and
 * Continuation): a stored session goes straight on to onLoginSuccess. It never suspends.
 */
class AutoSignInCheck(
    private val repository: AuthManager,
    private val onLoginSuccess: () -> Unit,
    private val continuation: Continuation<*>?
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? {
        if (repository.signedIn.value) onLoginSuccess()
        return Unit
    }
}
