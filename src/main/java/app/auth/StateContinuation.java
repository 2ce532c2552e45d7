/*
 * Keeps the suspended state of AuthManager.signOut; on resume it stores the result, sets the top
 * bit of label, and re-enters signOut with two false arguments and itself.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class StateContinuation extends ContinuationImpl {
    public Object L$0;
    public boolean L$1;
    public int label;
    public Object result;
    public final AuthManager this$0;

    public StateContinuation(AuthManager authManager, Continuation continuation) {
        super(continuation);
        this.this$0 = authManager;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.signOut(false, false, this);
    }
}
