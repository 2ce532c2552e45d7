/*
 * AuthManager.amplify passes it as Amplify's error callback, so a failed call throws its
 * AuthException at the suspension point; resuming the same continuation twice throws.
 */
package app.auth

import com.amplifyframework.auth.AuthException
import com.amplifyframework.core.Consumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

/** Amplify error callback that resumes the waiting call with the error as its failure. */
class ErrorConsumer<T>(private val continuation: Continuation<T>) : Consumer<AuthException> {
    override fun accept(error: AuthException) {
        continuation.resumeWithException(error)
    }
}
