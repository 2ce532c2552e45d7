// Stands in for the Amazon Cognito user pool behind Amplify's aws-auth-cognito plugin, which cannot
// be reached from here: an Amplify Auth plugin over a plain user store on the device
// (SharedPreferences). Sign-up and password-reset codes are written to the log (tag "LocalAuth")
// instead of being e-mailed; failures are reported with the exceptions the Cognito plugin uses.
package com.ramraid.stubs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Base64
import android.util.Log
import com.amplifyframework.auth.AWSCognitoUserPoolTokens
import com.amplifyframework.auth.AuthCodeDeliveryDetails
import com.amplifyframework.auth.AuthDevice
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthPlugin
import com.amplifyframework.auth.AuthProvider
import com.amplifyframework.auth.AuthSession
import com.amplifyframework.auth.AuthUser
import com.amplifyframework.auth.AuthUserAttribute
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.cognito.exceptions.invalidstate.SignedInException
import com.amplifyframework.auth.cognito.exceptions.service.CodeMismatchException
import com.amplifyframework.auth.cognito.exceptions.service.InvalidParameterException
import com.amplifyframework.auth.cognito.exceptions.service.UserNotConfirmedException
import com.amplifyframework.auth.cognito.exceptions.service.UserNotFoundException
import com.amplifyframework.auth.cognito.exceptions.service.UsernameExistsException
import com.amplifyframework.auth.cognito.result.AWSCognitoAuthSignOutResult
import com.amplifyframework.auth.exceptions.NotAuthorizedException
import com.amplifyframework.auth.exceptions.SignedOutException
import com.amplifyframework.auth.options.AuthConfirmResetPasswordOptions
import com.amplifyframework.auth.options.AuthConfirmSignInOptions
import com.amplifyframework.auth.options.AuthConfirmSignUpOptions
import com.amplifyframework.auth.options.AuthFetchSessionOptions
import com.amplifyframework.auth.options.AuthResendSignUpCodeOptions
import com.amplifyframework.auth.options.AuthResendUserAttributeConfirmationCodeOptions
import com.amplifyframework.auth.options.AuthResetPasswordOptions
import com.amplifyframework.auth.options.AuthSignInOptions
import com.amplifyframework.auth.options.AuthSignOutOptions
import com.amplifyframework.auth.options.AuthSignUpOptions
import com.amplifyframework.auth.options.AuthUpdateUserAttributeOptions
import com.amplifyframework.auth.options.AuthUpdateUserAttributesOptions
import com.amplifyframework.auth.options.AuthWebUISignInOptions
import com.amplifyframework.auth.result.AuthResetPasswordResult
import com.amplifyframework.auth.result.AuthSessionResult
import com.amplifyframework.auth.result.AuthSignInResult
import com.amplifyframework.auth.result.AuthSignOutResult
import com.amplifyframework.auth.result.AuthSignUpResult
import com.amplifyframework.auth.result.AuthUpdateAttributeResult
import com.amplifyframework.auth.result.step.AuthNextResetPasswordStep
import com.amplifyframework.auth.result.step.AuthNextSignInStep
import com.amplifyframework.auth.result.step.AuthNextSignUpStep
import com.amplifyframework.auth.result.step.AuthResetPasswordStep
import com.amplifyframework.auth.result.step.AuthSignInStep
import com.amplifyframework.auth.result.step.AuthSignUpStep
import com.amplifyframework.core.Action
import com.amplifyframework.core.Consumer
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.Executors
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

/** Amplify Auth plugin over users kept on the device; the app's start adds and configures it. */
class LocalAuthPlugin : AuthPlugin<Void?>() {
    private lateinit var store: SharedPreferences
    private val random = SecureRandom()

    // Amplify answers on its own threads, never on the caller's.
    private val worker = Executors.newSingleThreadExecutor()

    override fun getPluginKey() = KEY
    override fun getVersion() = "1.0"
    override fun getEscapeHatch(): Void? = null

    /** Also called again by the app's start when Amplify is already configured (a new Application, same process). */
    override fun configure(pluginConfiguration: JSONObject, context: Context) {
        // The plugin configuration is ignored and users are kept in this private preferences file,
        // whereas the Cognito plugin reads its user pool settings from that JSON.
        store = context.getSharedPreferences("local_auth_users", Context.MODE_PRIVATE)
    }

    override fun signUp(username: String, password: String, options: AuthSignUpOptions, onSuccess: Consumer<AuthSignUpResult>, onError: Consumer<AuthException>) =
        answer(onError) {
            // Any password is accepted here, unlike Cognito, which rejects a password that breaks
            // the user pool's password policy with InvalidPasswordException.
            if (user(username) != null) throw UsernameExistsException(null)
            val attributes = JSONObject()
            options.userAttributes.forEach { attributes.put(it.key.keyString, it.value) }
            val sub = UUID.randomUUID().toString()
            val salt = newSecret()
            save(username, JSONObject().put("sub", sub).put("salt", salt).put("password", hash(salt, password))
                .put("confirmed", false).put("attributes", attributes))
            val delivery = sendCode(username, "code", "Sign-up")
            onSuccess.accept(AuthSignUpResult(false, AuthNextSignUpStep(AuthSignUpStep.CONFIRM_SIGN_UP_STEP, emptyMap(), delivery), sub))
        }

    override fun confirmSignUp(username: String, confirmationCode: String, options: AuthConfirmSignUpOptions, onSuccess: Consumer<AuthSignUpResult>, onError: Consumer<AuthException>) =
        confirmSignUp(username, confirmationCode, onSuccess, onError)

    override fun confirmSignUp(username: String, confirmationCode: String, onSuccess: Consumer<AuthSignUpResult>, onError: Consumer<AuthException>) =
        answer(onError) {
            val user = existing(username)
            // A stored code here never expires and may be tried any number of times, while
            // Cognito's confirmation codes expire and repeated wrong attempts are limited.
            if (user.optString("code") != confirmationCode) throw CodeMismatchException(null)
            user.remove("code")
            save(username, user.put("confirmed", true))
            onSuccess.accept(AuthSignUpResult(true, AuthNextSignUpStep(AuthSignUpStep.DONE, emptyMap(), null), user.getString("sub")))
        }

    override fun resendSignUpCode(username: String, options: AuthResendSignUpCodeOptions, onSuccess: Consumer<AuthCodeDeliveryDetails>, onError: Consumer<AuthException>) =
        resendSignUpCode(username, onSuccess, onError)

    override fun resendSignUpCode(username: String, onSuccess: Consumer<AuthCodeDeliveryDetails>, onError: Consumer<AuthException>) =
        answer(onError) {
            if (existing(username).getBoolean("confirmed")) throw InvalidParameterException("User is already confirmed.", null)
            onSuccess.accept(sendCode(username, "code", "Sign-up"))
        }

    override fun signIn(username: String?, password: String?, options: AuthSignInOptions, onSuccess: Consumer<AuthSignInResult>, onError: Consumer<AuthException>) =
        signIn(username, password, onSuccess, onError)

    override fun signIn(username: String?, password: String?, onSuccess: Consumer<AuthSignInResult>, onError: Consumer<AuthException>) =
        answer(onError) {
            if (store.contains("session_user")) throw SignedInException()
            val user = user(username.orEmpty())
            if (user == null || user.getString("password") != hash(user.getString("salt"), password.orEmpty())) {
                throw NotAuthorizedException("Incorrect username or password.", "Check whether the given values are correct and the user is authorized to perform the operation.", null)
            }
            if (!user.getBoolean("confirmed")) throw UserNotConfirmedException(null)
            store.edit().putString("session_user", username).putLong("session_issued", now()).apply()
            onSuccess.accept(AuthSignInResult(true, AuthNextSignInStep(AuthSignInStep.DONE, emptyMap(), null, null, null)))
        }

    override fun resetPassword(username: String, options: AuthResetPasswordOptions, onSuccess: Consumer<AuthResetPasswordResult>, onError: Consumer<AuthException>) =
        resetPassword(username, onSuccess, onError)

    override fun resetPassword(username: String, onSuccess: Consumer<AuthResetPasswordResult>, onError: Consumer<AuthException>) =
        answer(onError) {
            existing(username)
            val delivery = sendCode(username, "reset_code", "Password reset")
            onSuccess.accept(AuthResetPasswordResult(false, AuthNextResetPasswordStep(AuthResetPasswordStep.CONFIRM_RESET_PASSWORD_WITH_CODE, emptyMap(), delivery)))
        }

    override fun confirmResetPassword(username: String, newPassword: String, confirmationCode: String, options: AuthConfirmResetPasswordOptions, onSuccess: Action, onError: Consumer<AuthException>) =
        confirmResetPassword(username, newPassword, confirmationCode, onSuccess, onError)

    override fun confirmResetPassword(username: String, newPassword: String, confirmationCode: String, onSuccess: Action, onError: Consumer<AuthException>) =
        answer(onError) {
            val user = existing(username)
            if (user.optString("reset_code") != confirmationCode) throw CodeMismatchException(null)
            user.remove("reset_code")
            val salt = newSecret()
            save(username, user.put("salt", salt).put("password", hash(salt, newPassword)))
            onSuccess.call()
        }

    override fun signOut(onComplete: Consumer<AuthSignOutResult>) = signOut(AuthSignOutOptions.builder().build(), onComplete)

    override fun signOut(options: AuthSignOutOptions, onComplete: Consumer<AuthSignOutResult>) {
        // The options are ignored, so a global sign-out only clears this device's session and
        // sign-out never fails; with globalSignOut, the Cognito plugin also revokes the user's
        // tokens everywhere.
        worker.execute {
            store.edit().remove("session_user").remove("session_issued").apply()
            onComplete.accept(AWSCognitoAuthSignOutResult.CompleteSignOut)
        }
    }

    override fun fetchAuthSession(onSuccess: Consumer<AuthSession>, onError: Consumer<AuthException>) =
        fetchAuthSession(AuthFetchSessionOptions.defaults(), onSuccess, onError)

    /** Tokens last an hour; a forced refresh, or a later fetch, issues new ones. */
    override fun fetchAuthSession(options: AuthFetchSessionOptions, onSuccess: Consumer<AuthSession>, onError: Consumer<AuthException>) =
        answer(onError) {
            val username = store.getString("session_user", null)
            val user = username?.let { user(it) }
            if (username == null || user == null) {
                val signedOut = SignedOutException()
                onSuccess.accept(AWSCognitoAuthSession(false, AuthSessionResult.failure(signedOut), AuthSessionResult.failure(signedOut),
                    AuthSessionResult.failure(signedOut), AuthSessionResult.failure(signedOut)))
                return@answer
            }
            var issued = store.getLong("session_issued", 0L)
            if (options.forceRefresh || now() - issued >= TOKEN_SECONDS) {
                issued = now()
                store.edit().putLong("session_issued", issued).apply()
            }
            val tokens = AWSCognitoUserPoolTokens(
                accessToken = token(username, user, "access", issued),
                idToken = token(username, user, "id", issued),
                refreshToken = token(username, user, "refresh", issued)
            )
            val noIdentityPool = AuthException("No identity pool is configured.", "The local sign-in stand-in has user pool tokens only.")
            onSuccess.accept(AWSCognitoAuthSession(true, AuthSessionResult.failure(noIdentityPool), AuthSessionResult.failure(noIdentityPool),
                AuthSessionResult.success(user.getString("sub")), AuthSessionResult.success(tokens)))
        }

    override fun getCurrentUser(onSuccess: Consumer<AuthUser>, onError: Consumer<AuthException>) =
        answer(onError) {
            val username = store.getString("session_user", null) ?: throw SignedOutException()
            onSuccess.accept(AuthUser(existing(username).getString("sub"), username))
        }

    // ---- what the app never calls
    override fun confirmSignIn(challengeResponse: String, options: AuthConfirmSignInOptions, onSuccess: Consumer<AuthSignInResult>, onError: Consumer<AuthException>) = unsupported(onError)
    /**
     * These report an AuthException through onError instead of reaching Cognito;
     * handleWebUISignInResponse, unlike them, throws on the caller's thread.
     */
    override fun confirmSignIn(challengeResponse: String, onSuccess: Consumer<AuthSignInResult>, onError: Consumer<AuthException>) = unsupported(onError)
    override fun signInWithSocialWebUI(provider: AuthProvider, callingActivity: Activity, onSuccess: Consumer<AuthSignInResult>, onError: Consumer<AuthException>) = unsupported(onError)
    override fun signInWithSocialWebUI(provider: AuthProvider, callingActivity: Activity, options: AuthWebUISignInOptions, onSuccess: Consumer<AuthSignInResult>, onError: Consumer<AuthException>) = unsupported(onError)
    override fun signInWithWebUI(callingActivity: Activity, onSuccess: Consumer<AuthSignInResult>, onError: Consumer<AuthException>) = unsupported(onError)
    override fun signInWithWebUI(callingActivity: Activity, options: AuthWebUISignInOptions, onSuccess: Consumer<AuthSignInResult>, onError: Consumer<AuthException>) = unsupported(onError)
    override fun handleWebUISignInResponse(intent: Intent?) = throw UnsupportedOperationException("Web UI sign-in is not supported here")
    override fun rememberDevice(onSuccess: Action, onError: Consumer<AuthException>) = unsupported(onError)
    override fun forgetDevice(onSuccess: Action, onError: Consumer<AuthException>) = unsupported(onError)
    override fun forgetDevice(device: AuthDevice, onSuccess: Action, onError: Consumer<AuthException>) = unsupported(onError)
    override fun fetchDevices(onSuccess: Consumer<List<AuthDevice>>, onError: Consumer<AuthException>) = unsupported(onError)
    override fun updatePassword(oldPassword: String, newPassword: String, onSuccess: Action, onError: Consumer<AuthException>) = unsupported(onError)
    override fun fetchUserAttributes(onSuccess: Consumer<List<AuthUserAttribute>>, onError: Consumer<AuthException>) = unsupported(onError)
    override fun updateUserAttribute(attribute: AuthUserAttribute, options: AuthUpdateUserAttributeOptions, onSuccess: Consumer<AuthUpdateAttributeResult>, onError: Consumer<AuthException>) = unsupported(onError)
    override fun updateUserAttribute(attribute: AuthUserAttribute, onSuccess: Consumer<AuthUpdateAttributeResult>, onError: Consumer<AuthException>) = unsupported(onError)
    override fun updateUserAttributes(attributes: List<AuthUserAttribute>, options: AuthUpdateUserAttributesOptions, onSuccess: Consumer<Map<AuthUserAttributeKey, AuthUpdateAttributeResult>>, onError: Consumer<AuthException>) = unsupported(onError)
    override fun updateUserAttributes(attributes: List<AuthUserAttribute>, onSuccess: Consumer<Map<AuthUserAttributeKey, AuthUpdateAttributeResult>>, onError: Consumer<AuthException>) = unsupported(onError)
    override fun resendUserAttributeConfirmationCode(attributeKey: AuthUserAttributeKey, options: AuthResendUserAttributeConfirmationCodeOptions, onSuccess: Consumer<AuthCodeDeliveryDetails>, onError: Consumer<AuthException>) = unsupported(onError)
    override fun resendUserAttributeConfirmationCode(attributeKey: AuthUserAttributeKey, onSuccess: Consumer<AuthCodeDeliveryDetails>, onError: Consumer<AuthException>) = unsupported(onError)
    override fun confirmUserAttribute(attributeKey: AuthUserAttributeKey, confirmationCode: String, onSuccess: Action, onError: Consumer<AuthException>) = unsupported(onError)
    override fun deleteUser(onSuccess: Action, onError: Consumer<AuthException>) = unsupported(onError)

    private fun unsupported(onError: Consumer<AuthException>) = answer(onError) {
        throw AuthException("Not supported here", "The local sign-in stand-in only signs users up, in and out and resets passwords.")
    }

    private fun answer(onError: Consumer<AuthException>, work: () -> Unit) {
        worker.execute {
            try {
                work()
            } catch (e: AuthException) {
                onError.accept(e)
            }
        }
    }

    private fun user(username: String): JSONObject? = store.getString("user:$username", null)?.let { JSONObject(it) }

    private fun existing(username: String) = user(username) ?: throw UserNotFoundException(null)

    private fun save(username: String, user: JSONObject) = store.edit().putString("user:$username", user.toString()).apply()

    /** A new six-digit code kept under [field] and "sent" to the log. */
    private fun sendCode(username: String, field: String, purpose: String): AuthCodeDeliveryDetails {
        val code = "%06d".format(random.nextInt(1_000_000))
        save(username, existing(username).put(field, code))
        Log.i(TAG, "$purpose code for $username: $code")
        return AuthCodeDeliveryDetails(username, AuthCodeDeliveryDetails.DeliveryMedium.EMAIL)
    }

    /** A JWT signed with HMAC-SHA256 under this device's key. */
    private fun token(username: String, user: JSONObject, use: String, issued: Long): String {
        // Cognito signs its tokens with RS256 keys that the user pool publishes, but these can
        // only be verified with signing_key in this store, and the refresh token is a readable
        // JWT, whereas Cognito's refresh token is opaque.
        val claims = JSONObject().put("sub", user.getString("sub")).put("cognito:username", username).put("token_use", use)
            .put("iat", issued).put("exp", issued + TOKEN_SECONDS)
        user.getJSONObject("attributes").let { attributes -> attributes.keys().forEach { claims.put(it, attributes.get(it)) } }
        val body = base64("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." + base64(claims.toString().toByteArray())
        val key = store.getString("signing_key", null) ?: newSecret().also { store.edit().putString("signing_key", it).apply() }
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key.toByteArray(), "HmacSHA256")) }
        return body + "." + base64(mac.doFinal(body.toByteArray()))
    }

    private fun hash(salt: String, password: String) =
        base64(MessageDigest.getInstance("SHA-256").digest((salt + password).toByteArray()))

    private fun newSecret() = base64(ByteArray(32).also { random.nextBytes(it) })

    private fun base64(bytes: ByteArray) = Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

    private fun now() = System.currentTimeMillis() / 1000

    companion object {
        const val KEY = "localAuthPlugin"
        const val TAG = "LocalAuth"
        private const val TOKEN_SECONDS = 3600L
    }
}
