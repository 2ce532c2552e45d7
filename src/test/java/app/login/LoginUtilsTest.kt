/*
 * Checks that isUserNotConfirmed recognises an unconfirmed user by the Cognito exception type, a
 * message containing "not confirmed" in any case, a recovery suggestion asking to confirm, or such
 * an exception as the cause, while a wrong-password error or a null message gives false.
 */
package app.login

import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.cognito.exceptions.service.UserNotConfirmedException
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LoginUtilsTest {
    @Test
    fun anUnconfirmedUserIsKnownByClassMessageSuggestionOrCause() {
        assertTrue(LoginUtils.isUserNotConfirmed(UserNotConfirmedException(null)))
        assertTrue(LoginUtils.isUserNotConfirmed(RuntimeException("User is NOT CONFIRMED yet")))
        assertTrue(LoginUtils.isUserNotConfirmed(AuthException("Sign in failed", "Confirm the account first")))
        assertTrue(LoginUtils.isUserNotConfirmed(IllegalStateException("wrapped", UserNotConfirmedException(null))))
        assertFalse(LoginUtils.isUserNotConfirmed(AuthException("Incorrect username or password.", "Check your password")))
        assertFalse(LoginUtils.isUserNotConfirmed(RuntimeException(null as String?)))
    }
}
