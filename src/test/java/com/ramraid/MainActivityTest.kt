/*
 * Signs in through MainActivity with the remember-me default and checks three results: the home
 * screen's entries, the username stored in the auth preferences, and the biometric prompt that
 * follows.
 */
package com.ramraid

import android.hardware.biometrics.BiometricManager
import android.os.Looper
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import com.ramraid.TestUsers.signIn
import com.ramraid.TestUsers.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun signingInWithRememberMeOpensHomeStoresTheUserAndOffersBiometrics() {
        val app = RuntimeEnvironment.getApplication()
        // The shadowed BiometricManager reports that it can authenticate before sign-in starts.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        TestUsers.confirmed("ann@example.com", "Secret123!")
        rule.signIn("ann@example.com", "Secret123!") // Remember me is on by default
        rule.waitForText("Capture Territory")
        listOf("Capture Territory", "Conquest History", "Territory Map", "Leaderboards", "RAID Portal").forEach {
            rule.onNodeWithText(it).assertExists()
        }
        rule.onNodeWithContentDescription("Settings").assertIsDisplayed()
        // Remember me writes the username under stored_username in the auth preferences.
        assertEquals("ann@example.com", TestUsers.auth().getPreferences().getString("stored_username", null))
        // The biometric prompt appears as a fragment only after queued main-looper work has run.
        // Each poll therefore idles the looper before looking up BiometricFragment's tag, and the
        // wait gives up after 5 s.
        rule.waitUntil(5_000) {
            shadowOf(Looper.getMainLooper()).idle()
            rule.activity.supportFragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment") != null
        }
    }
}
