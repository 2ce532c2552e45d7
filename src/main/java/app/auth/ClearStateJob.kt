/*
 * Running this job only asks the auth manager to refresh the session.
 */
package app.auth

class ClearStateJob(private val authManager: AuthManager) {
    suspend fun run() {
        authManager.refreshSession()
    }
}
