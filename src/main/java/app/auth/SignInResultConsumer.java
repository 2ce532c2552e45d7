/*
 * Completes a suspended sign-in from an Amplify sign-in result. variant 0 handles the first
 * attempt and any other value a retry; both branches do the same steps but launch different jobs.
 * On success AuthManager.onSignedIn runs, the username is optionally stored, a biometric job is
 * launched when an activity is given, a follow-up job starts on IO, and the continuation resumes
 * with true. A result that is not signed in resumes with false and stores nothing.
 */
package app.auth;

import androidx.fragment.app.FragmentActivity;

import com.amplifyframework.auth.result.AuthSignInResult;
import com.amplifyframework.core.Consumer;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SignInResultConsumer implements Consumer<AuthSignInResult> {
    public final int variant;
    public final FragmentActivity $activityContext;
    public final Continuation $continuation;
    public final boolean $rememberUsername;
    public final AuthManager $this_signIn;
    public final String $username;

    public SignInResultConsumer(AuthManager authManager, boolean rememberUsername, String username, FragmentActivity activity, Continuation continuation, int variant) {
        this.variant = variant;
        this.$this_signIn = authManager;
        this.$rememberUsername = rememberUsername;
        this.$username = username;
        this.$activityContext = activity;
        this.$continuation = continuation;
    }

    public final void handleSignInResult(AuthSignInResult result) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(result, "result");
                // A result with isSignedIn false skips every step below, including onSignedIn and
                // the stored username.
                boolean isSignedIn = result.isSignedIn();
                AuthManager authManager = this.$this_signIn;
                if (isSignedIn) {
                    // onSignedIn runs before the username is stored and any job is launched.
                    authManager.onSignedIn();
                    if (this.$rememberUsername) {
                        // Only written when rememberUsername is true; otherwise any earlier
                        // stored_username stays as it was.
                        authManager.getPreferences().edit().putString("stored_username", this.$username).apply();
                        FragmentActivity activity = this.$activityContext;
                        if (activity != null) {
                            CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
                            // Runs on Main in a new scope; with a null activity no biometric job
                            // is launched.
                            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new BiometricEnableJob(authManager, activity).run(cont));
                        }
                    }
                    // Launched and not awaited: the continuation resumes with true right after, so
                    // StateResetJob may still be running when the caller continues.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new StateResetJob(authManager).run(cont));
                    this.$continuation.resumeWith(Boolean.TRUE);
                    return;
                }
                this.$continuation.resumeWith(Boolean.FALSE);
                return;
            default:
                // Any variant other than 0 takes this branch, so a caller passing 2 gets the retry
                // behavior.
                Intrinsics.checkNotNullParameter(result, "retryResult");
                boolean isSignedIn2 = result.isSignedIn();
                AuthManager authManager2 = this.$this_signIn;
                if (isSignedIn2) {
                    authManager2.onSignedIn();
                    if (this.$rememberUsername) {
                        authManager2.getPreferences().edit().putString("stored_username", this.$username).apply();
                        FragmentActivity activity2 = this.$activityContext;
                        if (activity2 != null) {
                            CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
                            // The retry path launches BiometricEnableRetryJob instead of
                            // BiometricEnableJob, on Main and only with a non-null activity.
                            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new BiometricEnableRetryJob(authManager2, activity2).run(cont));
                        }
                    }
                    // As in the first branch, SessionResumeJob is not awaited before the
                    // continuation resumes.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new SessionResumeJob(authManager2).run(cont));
                    this.$continuation.resumeWith(Boolean.TRUE);
                    return;
                }
                this.$continuation.resumeWith(Boolean.FALSE);
                return;
        }
    }

    @Override
    public final void accept(AuthSignInResult t) {
        // Both branches call the same handler; the variant check that matters is inside
        // handleSignInResult.
        switch (this.variant) {
            case 0:
                handleSignInResult((AuthSignInResult) t);
                return;
            default:
                handleSignInResult((AuthSignInResult) t);
                return;
        }
    }
}
