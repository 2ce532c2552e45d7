package app.auth;

import androidx.fragment.app.h0_2;

import com.amplifyframework.auth.result.AuthSignInResult;
import com.amplifyframework.core.Consumer;

import app.login.AppUtilsKt;
import app.util.UtilsKt;
import checks.Intrinsics;
import coroutines.Continuation;
import jobs.Dispatchers;
import mainthread.MainDispatcher;
import scheduling.DefaultScheduler;

/**
 * Handles a sign-in result for two paths chosen by variant: 0 for the first attempt, any other
 * value for the retry. They differ only in the parameter label and the jobs they launch.
 */
public final class SignInResultConsumer implements Consumer {
    public final int variant;
    public final h0_2 $activityContext;
    public final Continuation $continuation;
    public final boolean $rememberUsername;
    public final AuthManager $this_signIn;
    public final String $username;

    public SignInResultConsumer(AuthManager authManager, boolean rememberUsername, String username, h0_2 activity, Continuation continuation, int variant) {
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
                boolean isSignedIn = result.isSignedIn();
                AuthManager authManager = this.$this_signIn;
                // Order on success: mark signed in, optionally store the username, start follow-up
                // jobs, then resume with true.
                if (isSignedIn) {
                    authManager.onSignedIn();
                    if (this.$rememberUsername) {
                        authManager.getPreferences().edit().putString("stored_username", this.$username).apply();
                        h0_2 activity = this.$activityContext;
                        // The biometric job needs an activity. Without one the username is still
                        // stored but no job starts.
                        if (activity != null) {
                            DefaultScheduler defaultScheduler = Dispatchers.DEFAULT;
                            AppUtilsKt.launchCoroutine$default(UtilsKt.createCoroutineScope(MainDispatcher.MAIN), null, null, new BiometricEnableJob(authManager, activity, null), 3);
                        }
                    }
                    AppUtilsKt.launchCoroutine$default(UtilsKt.createCoroutineScope(Dispatchers.IO), null, null, new StateResetJob(authManager, null), 3);
                    // The caller resumes right after the jobs are launched, not when they finish.
                    this.$continuation.resumeWith(Boolean.TRUE);
                    return;
                }
                // A result that is not signed in resumes with false rather than with a failure.
                this.$continuation.resumeWith(Boolean.FALSE);
                return;
            default:
                Intrinsics.checkNotNullParameter(result, "retryResult");
                boolean isSignedIn2 = result.isSignedIn();
                AuthManager authManager2 = this.$this_signIn;
                if (isSignedIn2) {
                    authManager2.onSignedIn();
                    if (this.$rememberUsername) {
                        authManager2.getPreferences().edit().putString("stored_username", this.$username).apply();
                        h0_2 activity2 = this.$activityContext;
                        if (activity2 != null) {
                            DefaultScheduler defaultScheduler = Dispatchers.DEFAULT;
                            AppUtilsKt.launchCoroutine$default(UtilsKt.createCoroutineScope(MainDispatcher.MAIN), null, null, new BiometricEnableRetryJob(authManager2, activity2, null), 3);
                        }
                    }
                    AppUtilsKt.launchCoroutine$default(UtilsKt.createCoroutineScope(Dispatchers.IO), null, null, new SessionResumeJob(authManager2, null), 3);
                    this.$continuation.resumeWith(Boolean.TRUE);
                    return;
                }
                this.$continuation.resumeWith(Boolean.FALSE);
                return;
        }
    }

    @Override
    public final void accept(Object t) {
        // Both cases call the same method, which checks variant itself.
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
