/*
 * authMethod in AuthManager starts at NONE; onSignedIn sets PASSWORD.
 */
package app.auth

/** How the current user signed in; NONE while nobody is. */
enum class AuthMethod {
    NONE,
    PASSWORD
}
