/*
 * Starts biometric authentication through the auth manager, but only when the device's biometric
 * check passes for the requested setting; otherwise it does nothing.
 */
package app.auth

import androidx.biometric.BiometricManager
import androidx.fragment.app.FragmentActivity

class BiometricEnableRetryJob(private val authManager: AuthManager, private val fragment: FragmentActivity) {
    suspend fun run() {
        val biometricManager = BiometricManager.from(authManager.context)
        // A zero result means the check passed
        if (biometricManager.canAuthenticate(15) == 0) {
            // The activity given at construction is passed through unchanged.
            authManager.authenticateWithBiometrics(fragment, "Enable biometric authentication")
        }
    }
}
