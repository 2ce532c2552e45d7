package app.auth

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.delay

class SessionPollJob(private val authManager: AuthManager) {
    suspend fun run(scope: CoroutineScope) {
        // Polls every 55 minutes while the scope stays active
        while (scope.isActive) {
            // 3300000 ms is 55 minutes; waiting comes first, so the first poll happens a full
            // interval after run starts.
            delay(3300000L)
            authManager.pollSession()
        }
    }
}
