/*
 * Manages sign-in for the app through one instance that getInstance binds to the application
 * context; constructing it starts the stored-session check and the billing connection at once.
 * Auth calls suspend on Amplify callbacks through amplify and ErrorConsumer, so failures surface
 * as thrown AuthException. Within this class, fetchSession stores the tokens and, on the first
 * signed-in session, calls onSignedIn, which owns the single poll job. The StateFlows signedIn,
 * currentUser, authMethod and subscribed are written here, by the billing listeners and by the
 * jobs this class launches.
 */
package app.auth

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.capture.PreferenceStore
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthSession
import com.amplifyframework.auth.AuthUser
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.cognito.result.AWSCognitoAuthSignOutResult
import com.amplifyframework.auth.options.AuthFetchSessionOptions
import com.amplifyframework.auth.options.AuthSignOutOptions
import com.amplifyframework.auth.options.AuthSignUpOptions
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.Consumer
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

/**
 * The app's one sign-in manager, over Amplify Auth: sign up, confirm, sign in and out, password
 * reset, the session's tokens for API calls (refreshed after sign-in and polled every 55 minutes)
 * the biometric offer after a remembered sign-in, the Play Billing subscription flag and the
 * authenticated JSON call to the app's API.
 */
class AuthManager private constructor(val context: Context) {
    /**
     * Filled by fetchSession from a signed-in Cognito session and set to null by pollSession once
     * the session has ended; null before the first fetch.
     */
    @JvmField var idToken: String? = null
    @JvmField var accessToken: String? = null
    @JvmField val httpClient = OkHttpClient()
    /**
     * Set true by onSignedIn and false by pollSession; client emits only its true values.
     */
    @JvmField val signedIn = MutableStateFlow(false)
    @JvmField val currentUser = MutableStateFlow<AuthUser?>(null)
    @JvmField val authMethod = MutableStateFlow(AuthMethod.NONE)
    /**
     * syncPurchase sets it from a purchase's state; PurchasesListener clears it when a query finds
     * nothing bought.
     */
    @JvmField val subscribed = MutableStateFlow(false)
    @JvmField val preferenceStore = PreferenceStore(context)
    /**
     * Assigned in init before startConnection, so the billing callbacks find it set.
     */
    lateinit var billingClient: BillingClient

    /** Emits while a session is signed in: at once for a stored one, then at each sign-in. */
    val client: Flow<Boolean> = signedIn.filter { it }

    /**
     * SupervisorJob keeps one failing child, such as a purchase handler, from cancelling the
     * session poll or the other jobs.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * At most one poll at a time: onSignedIn cancels this before launching a new one, and
     * pollSession and signOut cancel it.
     */
    private var pollJob: Job? = null

    /**
     * The session check is launched first, then the billing client is built and connected; the
     * purchases list handed to the listener may be null, which the ?. skips.
     */
    init {
        // A session kept from an earlier run signs the app straight in.
        scope.launch { SessionRefreshJob(this@AuthManager).run() }
        // Play Billing: bought subscriptions (at setup and on each purchase) set the subscribed flag.
        billingClient = BillingClient.newBuilder(context)
            .setListener { _, purchases -> purchases?.forEach { scope.launch { handlePurchase(this@AuthManager, it) } } }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        // Only setup completion is acted on, through SubscriptionPurchaseChecker; a disconnect
        // does nothing here.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) = SubscriptionPurchaseChecker(this@AuthManager).checkSubscriptions(result)
            override fun onBillingServiceDisconnected() {}
        })
    }

    fun getPreferences(): SharedPreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /**
     * Suspends until one of the two consumers resumes cont; a continuation may be resumed only
     * once, so exactly one callback completes the call.
     */
    suspend fun signIn(username: String, password: String, rememberMe: Boolean, activity: FragmentActivity?): Boolean =
        suspendCoroutine { cont ->
            Amplify.Auth.signIn(
                username,
                password,
                SignInResultConsumer(this, rememberMe, username, activity, cont, 0),
                SignInErrorConsumer(cont, this, username, password, rememberMe, activity)
            )
        }

    /** Marks the user signed in with a password and starts the session poll. */
    fun onSignedIn() {
        signedIn.value = true
        authMethod.value = AuthMethod.PASSWORD
        // Cancelled before relaunching, so repeated sign-ins do not leave two polls running.
        pollJob?.cancel()
        // SessionPollJob receives the new coroutine's own scope, so cancelling pollJob also ends
        // anything it launches in that scope.
        pollJob = scope.launch { SessionPollJob(this@AuthManager).run(this) }
    }

    /** The e-mail is the account's user name; [username] is kept as its preferred_username. */
    suspend fun signUp(email: String, username: String, password: String): Boolean {
        val options = AuthSignUpOptions.builder()
            .userAttribute(AuthUserAttributeKey.email(), email)
            .userAttribute(AuthUserAttributeKey.preferredUsername(), username)
            .build()
        // The sign-up result is discarded: a failure throws AuthException from amplify, so
        // reaching the next line means Amplify accepted the request.
        amplify { ok, err -> Amplify.Auth.signUp(email, password, options, ok, err) }
        return true
    }

    /**
     * False when Amplify reports sign-up not yet complete; a rejected code throws AuthException
     * instead.
     */
    suspend fun verifyAccount(email: String, code: String): Boolean =
        amplify { ok, err -> Amplify.Auth.confirmSignUp(email, code, ok, err) }.isSignUpComplete

    suspend fun resendCode(email: String): Boolean {
        amplify { ok, err -> Amplify.Auth.resendSignUpCode(email, ok, err) }
        return true
    }

    suspend fun sendResetCode(email: String): Boolean {
        amplify { ok, err -> Amplify.Auth.resetPassword(email, ok, err) }
        return true
    }

    suspend fun resetPassword(email: String, code: String, newPassword: String): Boolean {
        // The success callback carries no value, so it is wrapped to feed Unit into ok; Amplify
        // takes the new password before the code, the reverse of this method's order.
        amplify<Unit> { ok, err -> Amplify.Auth.confirmResetPassword(email, newPassword, code, { ok.accept(Unit) }, err) }
        return true
    }

    /** Ends the session everywhere with [globalSignOut]; [clearStoredData] also forgets the stored username and biometric flag. */
    suspend fun signOut(clearStoredData: Boolean, globalSignOut: Boolean) {
        val options = AuthSignOutOptions.builder().globalSignOut(globalSignOut).build()
        // Amplify reports sign-out outcomes in the result, not through an error callback, so only
        // FailedSignOut becomes an exception; other results carry on.
        val result = suspendCoroutine { cont -> Amplify.Auth.signOut(options) { cont.resume(it) } }
        if (result is AWSCognitoAuthSignOutResult.FailedSignOut) {
            throw result.exception
        }
        // The poll is cancelled only after a sign-out that did not fail, and the user data is
        // cleared on the main thread after that.
        pollJob?.cancel()
        withContext(Dispatchers.Main, ClearUserDataAction(clearStoredData, this, null) as suspend CoroutineScope.() -> Any)
    }

    /** A bought (and acknowledged) subscription: the user is subscribed. */
    suspend fun syncPurchase(purchase: Purchase) {
        // Any state other than PURCHASED, such as PENDING, sets the flag to false.
        subscribed.value = purchase.purchaseState == Purchase.PurchaseState.PURCHASED
    }

    /** The authenticated JSON call ([ApiRequest]): the response body of [method] [url], sent with the ID token. */
    suspend fun apiRequest(url: String, method: String = "GET", body: String? = null): String =
        withContext(Dispatchers.IO, ApiRequest(this, url, method, body, null) as suspend CoroutineScope.() -> String)

    /** Takes the tokens of a signed-in session (and marks the user signed in). */
    suspend fun refreshSession() {
        // Default options let Amplify return cached tokens that are still valid; pollSession
        // forces a refresh instead.
        fetchSession(AuthFetchSessionOptions.defaults())
    }

    /** The 55-minute poll: fresh tokens, or signed out when the session has ended. */
    suspend fun pollSession() {
        // Compared with == false so a null result, from a fetch that threw AuthException, leaves
        // the user signed in; only a session reporting not signed in ends it.
        if (fetchSession(AuthFetchSessionOptions.builder().forceRefresh(true).build())?.isSignedIn == false) {
            pollJob?.cancel()
            signedIn.value = false
            idToken = null
            accessToken = null
        }
    }

    private suspend fun fetchSession(options: AuthFetchSessionOptions): AuthSession? =
        try {
            val session = amplify<AuthSession> { ok, err -> Amplify.Auth.fetchAuthSession(options, ok, err) }
            // Null when the session is not a Cognito one or its token result holds no value; then
            // nothing is stored but the session is still returned.
            val tokens = (session as? AWSCognitoAuthSession)?.userPoolTokensResult?.value
            if (session.isSignedIn && tokens != null) {
                idToken = tokens.idToken
                accessToken = tokens.accessToken
                // If getCurrentUser fails, its AuthException is caught below and the whole fetch
                // returns null, though the tokens were already stored.
                currentUser.value = amplify { ok, err -> Amplify.Auth.getCurrentUser(ok, err) }
                // Guarded so a later fetch, such as pollSession's, does not cancel and relaunch
                // the running poll.
                if (!signedIn.value) onSignedIn()
            }
            session
        } catch (e: AuthException) {
            // Only AuthException is absorbed here; any other exception reaches the caller.
            Log.w(TAG, "Session fetch failed", e)
            null
        }

    /** Shows the biometric prompt; true once the user passes it (the flag "biometric_enabled" is then stored). */
    suspend fun authenticateWithBiometrics(activity: FragmentActivity, title: String): Boolean =
        suspendCoroutine { cont ->
            val info = BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setNegativeButtonText("Cancel")
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                .build()
            // BIOMETRIC_STRONG alone excludes the device PIN, and BiometricPrompt then requires a
            // negative button, hence "Cancel"; BiometricAuthCallback receives cont and runs on the
            // main executor.
            BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), BiometricAuthCallback(this, cont)).authenticate(info)
        }

    /**
     * Success resumes with the value and ErrorConsumer resumes with the AuthException, which the
     * caller sees thrown; suspendCoroutine ignores cancellation, so the caller waits for Amplify
     * to answer.
     */
    private suspend fun <T> amplify(call: (Consumer<T>, Consumer<AuthException>) -> Unit): T =
        suspendCoroutine { cont -> call({ cont.resume(it) }, ErrorConsumer(cont)) }

    companion object {
        private const val TAG = "AuthManager"
        private const val PREFERENCES = "auth_prefs"
        private var instance: AuthManager? = null

        /** A bought purchase is acknowledged with Play (once) and handed to [PurchaseSyncJob]; pending ones wait. */
        @JvmStatic
        suspend fun handlePurchase(manager: AuthManager, purchase: Purchase?) {
            // Pending or missing purchases return without touching the subscribed flag.
            if (purchase == null || purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
            if (!purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                val result = suspendCoroutine { cont -> manager.billingClient.acknowledgePurchase(params) { cont.resume(it) } }
                // A failed acknowledgement stops here, so the purchase is not synced and the flag
                // keeps its last value.
                if (result.responseCode != BillingClient.BillingResponseCode.OK) return
            }
            PurchaseSyncJob(manager, purchase).run()
        }

        /** The one manager of the application [context] belongs to. */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): AuthManager {
            val app = context.applicationContext
            // The cached manager is reused only while it holds the very same application context;
            // any Activity resolves to its applicationContext and gets the shared instance, while
            // a different application context replaces it.
            return instance?.takeIf { it.context === app } ?: AuthManager(app).also { instance = it }
        }
    }
}
