/*
 * Signs the user out locally as a coroutine body. When $clearStoredData is true, every key in
 * AuthManager's preferences is removed first; then sign-in state, tokens, and the user fields of
 * PreferenceStore are reset. invoke runs the body and always returns Unit.
 */
package app.auth;

import app.capture.PreferenceStore;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class ClearUserDataAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $clearStoredData;
    public final AuthManager this$0;

    public ClearUserDataAction(boolean clearStoredData, AuthManager authManager, Continuation continuation) {
        super(2, continuation);
        this.$clearStoredData = clearStoredData;
        this.this$0 = authManager;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ClearUserDataAction(this.$clearStoredData, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        ClearUserDataAction action = (ClearUserDataAction) create((CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSuspension = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(value);
        // The clear removes every key in that file, including stored_username and
        // biometric_enabled written at sign-in.
        if (this.$clearStoredData) {
            AuthManager authManager = this.this$0;
            AuthManager.Companion companion = AuthManager.Companion;
            authManager.getPreferences().edit().clear().apply();
        }
        // These resets run whether or not stored data was cleared.
        this.this$0.signedIn.setValue(Boolean.FALSE);
        this.this$0.currentUser.setValue(null);
        this.this$0.subscribed.setValue(Boolean.FALSE);
        this.this$0.authMethod.setValue(AuthMethod.NONE);
        // With both tokens null, a later ApiRequest fails with "No ID token available".
        this.this$0.idToken = null;
        this.this$0.accessToken = null;
        PreferenceStore preferenceStore = this.this$0.preferenceStore;
        // The stored key and the in-memory value are reset together, so the stored id is removed
        // and userId becomes "".
        preferenceStore.preferences.edit().remove("user_id").apply();
        preferenceStore.userId.setValue("");
        // The persisted flag and its in-memory copy are both set to false to stay in step.
        preferenceStore.preferences.edit().putBoolean("has_uploaded_location", false).apply();
        preferenceStore.hasUploadedLocation.setValue(Boolean.FALSE);
        preferenceStore.setAccountInfo(null);
        preferenceStore.setDeviceInfo(null);
        return Unit.INSTANCE;
    }
}
