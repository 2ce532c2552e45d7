/*
 * Retries a failed sign-in by signing out, waiting one second and then signing in again with the
 * same credentials, handing the stored continuation to the result and error consumers.
 */
package app.auth

import androidx.fragment.app.FragmentActivity
import com.amplifyframework.auth.AuthException
import com.amplifyframework.core.Amplify
import kotlin.coroutines.Continuation
import kotlinx.coroutines.delay

class SignInErrorJob(
    private val authManager: AuthManager,
    private val email: String,
    private val password: String,
    private val callback: Continuation<Boolean>,
    private val error: AuthException,
    private val isRetry: Boolean,
    private val activity: FragmentActivity?
) {
    suspend fun run() {
        // Sign out, wait briefly and sign in again; if that fails, report the original error
        try {
            authManager.signOut(false, true)
            delay(1000L)
            val consumer = SignInResultConsumer(authManager, isRetry, email, activity, callback, 1)
            val errorConsumer = ErrorConsumer(callback)
            // Amplify reports its outcome through the consumers, so failures reported there never
            // reach the catch below; only exceptions thrown here fail the callback, and they fail
            // it with the stored error.
            Amplify.Auth.signIn(email, password, consumer, errorConsumer)
        } catch (e: Exception) {
            callback.resumeWith(Result.failure(error))
        }
    }
}
