/*
 * Robolectric tests that run AuthManager against Amplify as configured with the local auth plugin.
 * Accounts are made through signUp and verifyAccount, using the confirmation code that the plugin
 * logs. The tests then check the signed-in state, the stored preferences, the token refresh, the
 * session polling and the biometric callback.
 */
package app.auth

import androidx.biometric.BiometricPrompt
import com.amplifyframework.core.Amplify
import com.ramraid.stubs.LocalAuthPlugin
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** AuthManager through Amplify and the app's sign-in stand-in, as RamRaidApp sets them up. */
@RunWith(RobolectricTestRunner::class)
class AuthManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val auth = AuthManager.getInstance(app)

    /**
     * Takes the last six characters of the newest log line under LocalAuthPlugin.TAG. This relies
     * on the code ending that message and on nothing else being logged under the tag after it.
     */
    private fun lastCode() = ShadowLog.getLogsForTag(LocalAuthPlugin.TAG).last().msg.takeLast(6)

    private fun newUser(email: String, password: String) = runBlocking {
        assertTrue(auth.signUp(email, "raider", password))
        assertTrue(auth.verifyAccount(email, lastCode()))
    }

    private fun waitFor(condition: () -> Boolean) {
        // Polls every 20 ms for up to 5 seconds and then asserts once more, so a condition that
        // never holds fails the test instead of hanging it.
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(condition())
    }

    @Test
    fun rightPasswordSignsInAndTheSessionJobsKeepItsTokens() {
        newUser("ann@example.com", "Secret123!")
        assertTrue(runBlocking { auth.signIn("ann@example.com", "Secret123!", false, null) })
        assertTrue(auth.signedIn.value)
        assertEquals(AuthMethod.PASSWORD, auth.authMethod.value)
        // With false as the third argument, the sign-in stores no stored_username.
        assertNull(auth.getPreferences().getString("stored_username", null))
        // refresh after sign-in (StateResetJob) fetches the tokens
        waitFor { auth.idToken != null && auth.currentUser.value?.username == "ann@example.com" }
        // the poll: a session ended at the service signs the app out
        Amplify.Auth.signOut { }
        // pollSession is called inside the wait because the sign-out at the service completes
        // asynchronously. Each try polls again until signedIn turns false.
        waitFor { runBlocking { auth.pollSession() }; !auth.signedIn.value }
        assertNull(auth.idToken)
    }

    @Test
    fun aFailedBiometricTryLeavesThePromptWaitingForTheNextOne() {
        // AuthenticationResult has no public constructor, so reflection opens the (CryptoObject,
        // int) one and builds a biometric result with no crypto object.
        val result = BiometricPrompt.AuthenticationResult::class.java
            .getDeclaredConstructor(BiometricPrompt.CryptoObject::class.java, Int::class.java)
            .apply { isAccessible = true }.newInstance(null, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)
        val enabled = runBlocking {
            // A failure followed by a success on the same callback must resume the coroutine
            // exactly once, with the success. Resuming on the failure would end with a value other
            // than true, or make the second resume throw IllegalStateException.
            suspendCoroutine<Any?> { cont -> BiometricAuthCallback(auth, cont).run { onAuthenticationFailed(); onAuthenticationSucceeded(result) } }
        }
        // The coroutine's value must be true, and biometric_enabled must be saved to preferences.
        assertTrue(enabled == true && auth.getPreferences().getBoolean("biometric_enabled", false))
    }

}
