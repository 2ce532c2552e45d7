package app.auth;

import biometric.AuthenticationResult;
import checks.Intrinsics;
import core.Result;
import coroutines.Continuation;
import coroutines.SafeContinuation;
import helpers.OperationHelper;

/**
 * Turns biometric prompt callbacks into one Boolean result for a waiting coroutine. Only success
 * yields true.
 */
public final class BiometricAuthCallback extends OperationHelper {
    public final AuthManager session;
    public final Continuation continuation;

    public BiometricAuthCallback(AuthManager session, SafeContinuation safeContinuation) {
        this.session = session;
        this.continuation = safeContinuation;
    }

    @Override
    public final void onAuthenticationError(CharSequence errString) {
        Intrinsics.checkNotNullParameter(errString, "errString");
        // An error resumes with false instead of a failure, so the caller sees it as a plain
        // refusal.
        this.continuation.resumeWith(Boolean.FALSE);
    }

    @Override
    public final void onAuthenticationFailed() {
        int marker = Result.MARKER;
        this.continuation.resumeWith(Boolean.FALSE);
    }

    @Override
    public final void onAuthenticationSucceeded(AuthenticationResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        // The flag is stored before resuming, so the caller sees biometrics enabled when it
        // continues.
        this.session.getPreferences().edit().putBoolean("biometric_enabled", true).apply();
        int marker = Result.MARKER;
        this.continuation.resumeWith(Boolean.TRUE);
    }
}
