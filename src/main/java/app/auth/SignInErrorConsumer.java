package app.auth;

import androidx.fragment.app.h0_2;

import com.amplifyframework.auth.AuthException;
import com.amplifyframework.core.Consumer;

import app.login.AppUtilsKt;
import app.util.UtilsKt;
import checks.Intrinsics;
import coroutines.Continuation;
import coroutines.SafeContinuation;
import jobs.Dispatchers;
import results.ResultUtils;
import text.StringSearch;

/**
 * Error handler for sign-in. Every error except an existing signed-in user resumes the waiting
 * call with a failure.
 */
public final class SignInErrorConsumer implements Consumer {
    public final Continuation continuation;
    public final AuthManager session;
    public final String username;
    public final String password;
    public final boolean rememberUsername;
    public final h0_2 fragment;

    public SignInErrorConsumer(SafeContinuation safeContinuation, AuthManager authManager, String username, String password, boolean rememberUsername, h0_2 fragment) {
        this.continuation = safeContinuation;
        this.session = authManager;
        this.username = username;
        this.password = password;
        this.rememberUsername = rememberUsername;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object t) {
        AuthException error = (AuthException) t;
        Intrinsics.checkNotNullParameter(error, "error");
        String message = error.getMessage();
        // The message is matched as a substring, ignoring case. A null message goes straight to
        // failure.
        if (message != null && StringSearch.contains(message, "already a user signed in", true)) {
            // The continuation goes to SignInErrorJob on IO, which then owns resuming it; this
            // consumer does not resume it.
            AppUtilsKt.launchCoroutine$default(UtilsKt.createCoroutineScope(Dispatchers.IO), null, null, new SignInErrorJob(this.session, this.username, this.password, this.continuation, error, this.rememberUsername, this.fragment, null), 3);
        } else {
            this.continuation.resumeWith(ResultUtils.createFailure(error));
        }
    }
}
