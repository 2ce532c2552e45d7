/*
 * Handles an Amplify sign-in failure for a suspended sign-in. If the message says a user is
 * already signed in, it launches SignInErrorJob on the IO dispatcher with the credentials, the
 * error and the waiting continuation; any other error resumes the continuation with that error as
 * a failure.
 */
package app.auth;

import androidx.fragment.app.FragmentActivity;

import com.amplifyframework.auth.AuthException;
import com.amplifyframework.core.Consumer;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SignInErrorConsumer implements Consumer<AuthException> {
    public final Continuation continuation;
    public final AuthManager session;
    public final String username;
    public final String password;
    public final boolean rememberUsername;
    public final FragmentActivity fragment;

    public SignInErrorConsumer(Continuation safeContinuation, AuthManager authManager, String username, String password, boolean rememberUsername, FragmentActivity fragment) {
        this.continuation = safeContinuation;
        this.session = authManager;
        this.username = username;
        this.password = password;
        this.rememberUsername = rememberUsername;
        this.fragment = fragment;
    }

    @Override
    public final void accept(AuthException t) {
        AuthException error = (AuthException) t;
        Intrinsics.checkNotNullParameter(error, "error");
        String message = error.getMessage();
        // The match ignores case; a null message goes straight to the failure branch.
        if (message != null && StringsKt.contains(message, "already a user signed in", true)) {
            // This branch does not resume the continuation itself; it hands it to the job, which
            // runs in a new scope that nothing here cancels.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new SignInErrorJob(this.session, this.username, this.password, this.continuation, error, this.rememberUsername, this.fragment).run(cont));
        } else {
            this.continuation.resumeWith(ResultKt.createFailure(error));
        }
    }
}
