package app.bridge;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** Lowered-call bridges to compose-foundation 1.7.6 and compose-ui (see Material3Calls). */
public final class FoundationCalls {
    private FoundationCalls() {}

    /** Spacer(modifier), Composer, $changed. */
    public static void Spacer(Object modifier, Composer composer, int changed) {
        SpacerKt.Spacer((Modifier) modifier, composer, changed);
    }

    /** Image(ImageBitmap, contentDescription, modifier, alignment, contentScale, alpha, colorFilter), Composer, $changed, $default. */
    public static void Image(Object bitmap, String contentDescription, Object modifier, Object alignment,
            Object contentScale, float alpha, Object colorFilter, Composer composer, int changed, int defaults) {
        ImageKt.Image((ImageBitmap) bitmap, contentDescription, (Modifier) modifier, (Alignment) alignment,
            (ContentScale) contentScale, alpha, (ColorFilter) colorFilter, composer, changed, defaults);
    }

    /** columnMeasurePolicy (@PublishedApi internal, @Composable) as inlined Column bodies call it; R8 dropped its $changed (0 passed). */
    public static MeasurePolicy columnMeasurePolicy(Object verticalArrangement, Object horizontalAlignment, Composer composer) {
        return ColumnKt.columnMeasurePolicy((Arrangement.Vertical) verticalArrangement,
            (Alignment.Horizontal) horizontalAlignment, composer, 0);
    }

    /** rowMeasurePolicy (@PublishedApi internal, @Composable) as inlined Row bodies call it; R8 dropped its $changed (0 passed). */
    public static MeasurePolicy rowMeasurePolicy(Object horizontalArrangement, Object verticalAlignment, Composer composer) {
        return RowKt.rowMeasurePolicy((Arrangement.Horizontal) horizontalArrangement,
            (Alignment.Vertical) verticalAlignment, composer, 0);
    }

    /** modifierMaterializerOf(modifier): the pre-1.6 `skippableUpdate` of an inlined Layout, as the JVM Function3 it is. */
    public static Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> modifierMaterializerOf(Modifier modifier) {
        return LayoutKt.modifierMaterializerOf(modifier);
    }
}
