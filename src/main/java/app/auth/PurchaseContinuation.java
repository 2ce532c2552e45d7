/*
 * Keeps the suspended state of AuthManager.handlePurchase; on resume it stores the result, sets
 * the top bit of label, and re-enters handlePurchase with a null purchase and itself.
 */
package app.auth;

import com.android.billingclient.api.Purchase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class PurchaseContinuation extends ContinuationImpl {
    public AuthManager L$0;
    public Purchase L$1;
    public int label;
    public Object result;
    public final AuthManager this$0;

    public PurchaseContinuation(AuthManager authManager, Continuation continuation) {
        super(continuation);
        this.this$0 = authManager;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return AuthManager.handlePurchase(this.this$0, null, this);
    }
}
