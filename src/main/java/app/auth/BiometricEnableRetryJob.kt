package app.auth

import androidx.fragment.app.Fragment
import biometric.BiometricChecker
import injection.ContextInjector

class BiometricEnableRetryJob(private val authManager: AuthManager, private val fragment: Fragment) {
    suspend fun run() {
        // When canAuthenticate returns anything other than zero, run ends without showing a
        // prompt.
        val biometricManager = BiometricChecker(ContextInjector(authManager.context, 2))
        // A zero result means the check passed
        if (biometricManager.canAuthenticate(15) == 0) {
            authManager.authenticateWithBiometrics(fragment, "Enable biometric authentication")
        }
    }
}
