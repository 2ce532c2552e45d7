/*
 * Exposes compose-runtime's rememberUpdatedState as a static call on a value and a Composer,
 * returning the State that the runtime keeps set to the latest value on each recomposition.
 */
package app.bridge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

/** Lowered-call bridges to compose-runtime 1.7.6 (see Material3Calls). */
public final class RuntimeCalls {
    private RuntimeCalls() {}

    /** rememberUpdatedState(value) as compiled code calls it; the constant $changed was lost, 0 is passed. */
    public static State<Object> rememberUpdatedState(Object value, Composer composer) {
        return SnapshotStateKt.rememberUpdatedState(value, composer, 0);
    }
}
