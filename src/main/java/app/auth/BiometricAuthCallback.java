/*
 * Turns BiometricPrompt callbacks into a result for a waiting coroutine: true on success, false on
 * any error, and nothing on a rejected attempt. Success also records biometric_enabled in
 * AuthManager's preferences.
 */
package app.auth;

import androidx.biometric.BiometricPrompt.AuthenticationCallback;
import androidx.biometric.BiometricPrompt.AuthenticationResult;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class BiometricAuthCallback extends AuthenticationCallback {
    public final AuthManager session;
    public final Continuation continuation;

    public BiometricAuthCallback(AuthManager session, Continuation safeContinuation) {
        this.session = session;
        this.continuation = safeContinuation;
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errString) {
        Intrinsics.checkNotNullParameter(errString, "errString");
        // Every error code, including a user cancel, resumes with false; a continuation may be
        // resumed only once.
        this.continuation.resumeWith(Boolean.FALSE);
    }

    @Override
    public final void onAuthenticationFailed() {
        Result.Companion marker = Result.Companion;
        // A rejected try leaves the prompt open: its later success or error resumes the caller.
    }

    @Override
    public final void onAuthenticationSucceeded(AuthenticationResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        // The flag is written before resuming, so the caller already sees it set.
        this.session.getPreferences().edit().putBoolean("biometric_enabled", true).apply();
        Result.Companion marker = Result.Companion;
        this.continuation.resumeWith(Boolean.TRUE);
    }
}
