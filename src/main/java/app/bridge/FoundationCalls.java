package app.bridge;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** Lowered-call bridges to compose-foundation 1.7.6 (see Material3Calls). */
public final class FoundationCalls {
    private FoundationCalls() {}

    /**
     * rowMeasurePolicy (@PublishedApi internal, @Composable) as inlined Row bodies call it; the lowered code
     * lost the constant $changed (R8), so 0 ("uncertain": compare the arguments) is passed.
     */
    public static MeasurePolicy rowMeasurePolicy(Arrangement.Horizontal horizontalArrangement,
            Alignment.Vertical verticalAlignment, Composer composer) {
        return RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, 0);
    }

    /**
     * modifierMaterializerOf(modifier): the pre-1.6 `skippableUpdate` of an inlined Layout (@PublishedApi
     * internal, kept in 1.7.6 for old inlined code). Returned as the JVM Function3 it is: a Kotlin
     * `as Function3` cast of it would fail (TypeIntrinsics arity check on ComposableLambdaImpl).
     */
    public static Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> modifierMaterializerOf(Modifier modifier) {
        return LayoutKt.modifierMaterializerOf(modifier);
    }
}
