package app.auth

import android.hardware.biometrics.BiometricManager
import android.os.Looper
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.amplifyframework.auth.cognito.exceptions.service.UserNotConfirmedException
import com.amplifyframework.core.Amplify
import com.ramraid.stubs.LocalAuthPlugin
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowLog

/** AuthManager through Amplify and the app's sign-in stand-in, as RamRaidApp sets them up. */
@RunWith(RobolectricTestRunner::class)
class AuthManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val auth = AuthManager.getInstance(app)

    private fun lastCode() = ShadowLog.getLogsForTag(LocalAuthPlugin.TAG).last().msg.takeLast(6)

    private fun newUser(email: String, password: String) = runBlocking {
        assertTrue(auth.signUp(email, "raider", password))
        assertTrue(auth.verifyAccount(email, lastCode()))
    }

    private fun failure(block: suspend () -> Unit) = runCatching { runBlocking { block() } }.exceptionOrNull()

    private fun waitFor(condition: () -> Boolean) {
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
        assertNull(auth.getPreferences().getString("stored_username", null))
        // refresh after sign-in (StateResetJob) fetches the tokens
        waitFor { auth.idToken != null && auth.currentUser.value?.username == "ann@example.com" }
        // the poll: a session ended at the service signs the app out
        Amplify.Auth.signOut { }
        waitFor { runBlocking { auth.pollSession() }; !auth.signedIn.value }
        assertNull(auth.idToken)
    }

    @Test
    fun wrongPasswordAndUnconfirmedAccountFail() {
        newUser("bob@example.com", "Secret123!")
        assertEquals("Incorrect username or password.", failure { auth.signIn("bob@example.com", "nope", false, null) }?.message)
        assertFalse(auth.signedIn.value)
        runBlocking { auth.signUp("cat@example.com", "cat", "Secret123!") }
        assertTrue(failure { auth.signIn("cat@example.com", "Secret123!", false, null) } is UserNotConfirmedException)
    }

    @Test
    fun resentCodeVerifiesTheAccount() {
        runBlocking { auth.signUp("dan@example.com", "dan", "Secret123!") }
        val first = lastCode()
        assertTrue(runBlocking { auth.resendCode("dan@example.com") })
        val second = lastCode()
        assertEquals(2, ShadowLog.getLogsForTag(LocalAuthPlugin.TAG).size)
        if (first != second) assertNotNull(failure { auth.verifyAccount("dan@example.com", first) })
        assertTrue(runBlocking { auth.verifyAccount("dan@example.com", second) })
        assertTrue(runBlocking { auth.signIn("dan@example.com", "Secret123!", false, null) })
    }

    @Test
    fun rememberMeStoresTheUsernameAndOffersBiometrics() {
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        newUser("eve@example.com", "Secret123!")
        assertTrue(runBlocking { auth.signIn("eve@example.com", "Secret123!", true, activity) })
        assertEquals("eve@example.com", auth.getPreferences().getString("stored_username", null))
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment"))
    }

    @Test
    fun aFailedBiometricTryLeavesThePromptWaitingForTheNextOne() {
        val result = BiometricPrompt.AuthenticationResult::class.java
            .getDeclaredConstructor(BiometricPrompt.CryptoObject::class.java, Int::class.java)
            .apply { isAccessible = true }.newInstance(null, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)
        val enabled = runBlocking {
            suspendCoroutine<Any?> { cont -> BiometricAuthCallback(auth, cont).run { onAuthenticationFailed(); onAuthenticationSucceeded(result) } }
        }
        assertTrue(enabled == true && auth.getPreferences().getBoolean("biometric_enabled", false))
    }

    @Test
    fun signingInAgainWhileSignedInSignsOutAndRetries() {
        newUser("fay@example.com", "Secret123!")
        assertTrue(runBlocking { auth.signIn("fay@example.com", "Secret123!", false, null) })
        assertTrue(runBlocking { auth.signIn("fay@example.com", "Secret123!", true, null) })
        assertTrue(auth.signedIn.value)
        assertEquals("fay@example.com", auth.getPreferences().getString("stored_username", null))
    }
}
