/*
 * Static bridges that let callers holding untyped arguments reach Compose foundation and layout
 * functions. Most cast and call directly, while the image call and the two text-field press
 * lambdas go through MethodHandles resolved once, when the class loads. Measure-policy and
 * remember calls fill in the missing $changed with 0. A throwable from a handle call goes through
 * Lowered.rethrow, and what that produces is what leaves the method.
 */
package app.bridge;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.Indication;
import androidx.compose.foundation.IndicationInstance;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import java.lang.invoke.MethodHandle;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

/** Lowered-call bridges to compose-foundation 1.7.6 (see Material3Calls). */
@SuppressWarnings({"unchecked", "rawtypes", "deprecation"})
public final class FoundationCalls {
    private FoundationCalls() {}

    // The listed parameter types must match the library method exactly for invokeExact below to
    // accept the call.
    private static final MethodHandle IMAGE = Lowered.find(ImageKt.class, "Image-5h-nEew", void.class,
        ImageBitmap.class, String.class, Modifier.class, Alignment.class, ContentScale.class, float.class,
        ColorFilter.class, int.class, Composer.class, int.class, int.class);

    /** Image(ImageBitmap, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, filterQuality), Composer, $changed, $default. */
    public static void Image(Object bitmap, String contentDescription, Object modifier, Object alignment,
            Object contentScale, float alpha, Object colorFilter, Composer composer, int changed, int defaults) {
        try {
            // Each argument is cast to the handle's exact parameter type, since invokeExact
            // compares the call's static types with the handle's type and throws
            // WrongMethodTypeException on any difference; the filterQuality slot is always 0 here.
            IMAGE.invokeExact((ImageBitmap) bitmap, contentDescription, (Modifier) modifier, (Alignment) alignment,
                (ContentScale) contentScale, alpha, (ColorFilter) colorFilter, 0, composer, changed, defaults);
        } catch (Throwable t) {
            // The catch must take Throwable because invokeExact declares it; what leaves the
            // method is whatever Lowered.rethrow produces.
            throw Lowered.rethrow(t);
        }
    }

    /** Spacer(modifier), Composer, $changed. */
    public static void Spacer(Object modifier, Composer composer, int changed) {
        SpacerKt.Spacer((Modifier) modifier, composer, changed);
    }

    /**
     * columnMeasurePolicy (@PublishedApi internal, @Composable) as inlined Column bodies call it; the
     * lowered code lost the constant $changed (R8), so 0 ("uncertain": compare the arguments) is passed.
     */
    public static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical verticalArrangement,
            Alignment.Horizontal horizontalAlignment, Composer composer) {
        return ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 0);
    }

    /** rowMeasurePolicy as inlined Row bodies call it ($changed lost, 0 passed as for columnMeasurePolicy). */
    public static MeasurePolicy rowMeasurePolicy(Arrangement.Horizontal horizontalArrangement,
            Alignment.Vertical verticalAlignment, Composer composer) {
        return RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, 0);
    }

    /** rememberBoxMeasurePolicy as inlined Box bodies call it ($changed lost, 0 passed as for columnMeasurePolicy). */
    public static MeasurePolicy rememberBoxMeasurePolicy(Alignment alignment, boolean propagateMinConstraints, Composer composer) {
        return BoxKt.rememberBoxMeasurePolicy(alignment, propagateMinConstraints, composer, 0);
    }

    /**
     * modifierMaterializerOf(modifier): the pre-1.6 `skippableUpdate` of an inlined Layout (@PublishedApi
     * internal, kept in 1.7.6 for old inlined code). Returned as the JVM Function3 it is.
     */
    public static Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> modifierMaterializerOf(Modifier modifier) {
        // Takes no Composer; the returned function is invoked later with the node updater, a
        // Composer and an Int, as its Function3 type says.
        return LayoutKt.modifierMaterializerOf(modifier);
    }

    /** rememberScrollState() as compiled code calls it ($changed lost: 0; $default 1 lets the library default initial). */
    public static ScrollState rememberScrollState(Composer composer) {
        // The state is remembered in the caller's composition, so the same call site gets the same
        // ScrollState back on each recomposition.
        return ScrollKt.rememberScrollState(0, composer, 0, 1);
    }

    /** Indication.rememberUpdatedInstance(interactionSource) (@Composable, deprecated at ERROR level in Kotlin); $changed lost: 0. */
    public static IndicationInstance rememberUpdatedInstance(Object indication, Object interactionSource, Composer composer) {
        // Both casts happen first, so a wrong object fails with ClassCastException before the
        // library is called.
        return ((Indication) indication).rememberUpdatedInstance((InteractionSource) interactionSource, composer, 0);
    }

    /** Modifier.pointerInput(key1, block), block being a compiled suspend lambda (JVM Function2). */
    public static Modifier pointerInput(Modifier modifier, Object key1, Object block) {
        // Only the erased Function2 type is checked by the cast, so a block with wrong parameter
        // types fails later, when the pointer input runs it; a change of key1 restarts the block.
        return SuspendingPointerInputFilterKt.pointerInput(modifier, key1,
            (Function2<? super androidx.compose.ui.input.pointer.PointerInputScope, ? super Continuation<? super Unit>, ?>) block);
    }

    // Both constructor lookups below name classes built by appending to this prefix.
    private static final String TAP_PRESS = "androidx.compose.foundation.text.TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1";
    // Constructor handles for library-private lambda classes; the parameter lists must match those
    // constructors exactly.
    private static final MethodHandle TAP_PRESS_DISPOSE = Lowered.findConstructor(TAP_PRESS + "$1$1",
        MutableState.class, MutableInteractionSource.class);
    private static final MethodHandle TAP_PRESS_POINTER = Lowered.findConstructor(TAP_PRESS + "$2$1",
        CoroutineScope.class, MutableState.class, MutableInteractionSource.class, State.class, Continuation.class);

    /** tapPressTextFieldModifier's DisposableEffect lambda (library-private): on dispose, cancels a press still held. */
    public static Object tapPressDisposeEffect(Object pressedInteraction, Object interactionSource) {
        try {
            // The casts match the handle's parameter types for invokeExact, and every call creates
            // a new lambda object.
            return TAP_PRESS_DISPOSE.invokeExact((MutableState) pressedInteraction, (MutableInteractionSource) interactionSource);
        } catch (Throwable t) {
            throw Lowered.rethrow(t);
        }
    }

    /** tapPressTextFieldModifier's pointerInput block (library-private suspend lambda): press/release interactions and onTap. */
    public static Object tapPressPointerBlock(Object scope, Object pressedInteraction, Object interactionSource,
            Object onTapState, Object completion) {
        try {
            // The continuation is the last constructor argument, as the handle was declared; each
            // call creates a fresh block object.
            return TAP_PRESS_POINTER.invokeExact((CoroutineScope) scope, (MutableState) pressedInteraction,
                (MutableInteractionSource) interactionSource, (State) onTapState, (Continuation) completion);
        } catch (Throwable t) {
            throw Lowered.rethrow(t);
        }
    }

    /** LazyColumn: 9 parameters, Composer, $changed, $default. */
    public static void LazyColumn(Object modifier, Object state, Object contentPadding, boolean reverseLayout,
            Object verticalArrangement, Object horizontalAlignment, Object flingBehavior, boolean userScrollEnabled,
            Object content, Composer composer, int changed, int defaults) {
        // Each Object is cast to the parameter type LazyColumn declares; nulls pass the casts, and
        // changed and defaults are forwarded as given.
        androidx.compose.foundation.lazy.LazyDslKt.LazyColumn((Modifier) modifier,
            (androidx.compose.foundation.lazy.LazyListState) state,
            (androidx.compose.foundation.layout.PaddingValues) contentPadding, reverseLayout,
            (androidx.compose.foundation.layout.Arrangement.Vertical) verticalArrangement,
            (Alignment.Horizontal) horizontalAlignment, (androidx.compose.foundation.gestures.FlingBehavior) flingBehavior,
            userScrollEnabled, (Function1<? super androidx.compose.foundation.lazy.LazyListScope, Unit>) content,
            composer, changed, defaults);
    }
}
