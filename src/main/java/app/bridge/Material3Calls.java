/*
 * Gives Java callers fixed-signature entry points to material3 composables and to one
 * ButtonDefaults colour factory. Each entry point passes the parameters, the Composer, the
 * $changed ints and the $default mask through unchanged. Composables with plain JVM names are
 * called directly after casting each Object to its declared type. Those with value-class
 * parameters go through MethodHandles resolved in static initializers. Such a method passes its
 * colours and sizes as the raw long, float or int it is stored in, and invokes the handle with
 * invokeExact. ModalBottomSheet is the one bridge that rewrites its masks, so that an older
 * parameter layout maps onto the current JVM signature.
 */
package app.bridge;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.SwitchColors;
import androidx.compose.material3.SwitchKt;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import java.lang.invoke.MethodHandle;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.ModalBottomSheetProperties;
import androidx.compose.material3.ModalBottomSheet_androidKt;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Lowered-call bridges to material3 1.3.1: each method takes exactly what a compiled call site passes
 * (the parameters, then the Composer, the $changed ints and the $default mask) and hands it unchanged
 * to the composable's JVM method, so the library itself applies $default and $changed.
 * Parameters that lowered code passes as erased values are Object and cast here.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class Material3Calls {
    private Material3Calls() {}

    /** OutlinedTextField(String, ...): 23 parameters, Composer, $changed x3, $default. JVM name not mangled. */
    public static void OutlinedTextField(Object value, Object onValueChange, Object modifier, boolean enabled,
            boolean readOnly, Object textStyle, Object label, Object placeholder, Object leadingIcon,
            Object trailingIcon, Object prefix, Object suffix, Object supportingText, boolean isError,
            Object visualTransformation, Object keyboardOptions, Object keyboardActions, boolean singleLine,
            int maxLines, int minLines, Object interactionSource, Object shape, Object colors,
            Composer composer, int changed, int changed1, int changed2, int defaults) {
        // Each $changed int holds the 3-bit slots of at most 10 parameters. For 23 parameters that
        // gives 10 + 10 + 3, so there are three ints, while one $default int covers them all. A
        // wrongly typed Object fails here with ClassCastException before the library runs.
        OutlinedTextFieldKt.OutlinedTextField((String) value, (Function1<? super String, Unit>) onValueChange,
            (Modifier) modifier, enabled, readOnly, (TextStyle) textStyle, (Function2) label,
            (Function2) placeholder, (Function2) leadingIcon, (Function2) trailingIcon, (Function2) prefix,
            (Function2) suffix, (Function2) supportingText, isError, (VisualTransformation) visualTransformation,
            (KeyboardOptions) keyboardOptions, (KeyboardActions) keyboardActions, singleLine, maxLines, minLines,
            (MutableInteractionSource) interactionSource, (Shape) shape, (TextFieldColors) colors,
            composer, changed, changed1, changed2, defaults);
    }

    /** Button: 10 parameters, Composer, $changed, $default. */
    public static void Button(Object onClick, Object modifier, boolean enabled, Object shape, Object colors,
            Object elevation, Object border, Object contentPadding, Object interactionSource, Object content,
            Composer composer, int changed, int defaults) {
        // The raw Function0 and Function3 casts only check the interface. The argument types of
        // onClick and content are not checked until the library invokes them.
        ButtonKt.Button((Function0) onClick, (Modifier) modifier, enabled, (Shape) shape, (ButtonColors) colors,
            (ButtonElevation) elevation, (BorderStroke) border, (PaddingValues) contentPadding,
            (MutableInteractionSource) interactionSource, (Function3) content, composer, changed, defaults);
    }

    /** Switch: 7 parameters, Composer, $changed, $default. */
    public static void Switch(boolean checked, Object onCheckedChange, Object modifier, Object thumbContent,
            boolean enabled, Object colors, Object interactionSource, Composer composer, int changed, int defaults) {
        // onCheckedChange and thumbContent are cast only to the raw Function1 and Function2
        // interfaces. Their argument and return types are not checked here.
        SwitchKt.Switch(checked, (Function1) onCheckedChange, (Modifier) modifier, (Function2) thumbContent, enabled,
            (SwitchColors) colors, (MutableInteractionSource) interactionSource, composer, changed, defaults);
    }

    /** TextButton: 10 parameters, Composer, $changed, $default. JVM name not mangled. */
    public static void TextButton(Object onClick, Object modifier, boolean enabled, Object shape, Object colors,
            Object elevation, Object border, Object contentPadding, Object interactionSource, Object content,
            Composer composer, int changed, int defaults) {
        // Same argument order and mask layout as Button and OutlinedButton. Only the library
        // method differs.
        ButtonKt.TextButton((Function0<Unit>) onClick, (Modifier) modifier, enabled, (Shape) shape,
            (ButtonColors) colors, (ButtonElevation) elevation, (BorderStroke) border,
            (PaddingValues) contentPadding, (MutableInteractionSource) interactionSource,
            (Function3<? super RowScope, ? super Composer, ? super Integer, Unit>) content,
            composer, changed, defaults);
    }

    /** IconButton: 6 parameters, Composer, $changed, $default. JVM name not mangled. */
    public static void IconButton(Object onClick, Object modifier, boolean enabled, Object colors,
            Object interactionSource, Object content, Composer composer, int changed, int defaults) {
        // Content is a plain Function2 of (Composer, Int) with no RowScope receiver, unlike the
        // button content.
        IconButtonKt.IconButton((Function0<Unit>) onClick, (Modifier) modifier, enabled, (IconButtonColors) colors,
            (MutableInteractionSource) interactionSource, (Function2<? super Composer, ? super Integer, Unit>) content,
            composer, changed, defaults);
    }

    // --- composables whose JVM names are mangled (value-class parameters): via MethodHandle ---

    private static final MethodHandle TEXT = Lowered.find(TextKt.class, "Text--4IGK_g", void.class,
        String.class, Modifier.class, long.class, long.class, FontStyle.class, FontWeight.class,
        FontFamily.class, long.class, TextDecoration.class, TextAlign.class, long.class, int.class,
        boolean.class, int.class, int.class, Function1.class, TextStyle.class,
        Composer.class, int.class, int.class, int.class);

    /** Text(String, ...): 17 parameters (Color/TextUnit as raw long), Composer, $changed x2, $default. */
    public static void Text(String text, Object modifier, long color, long fontSize, Object fontStyle,
            Object fontWeight, Object fontFamily, long letterSpacing, Object textDecoration, Object textAlign,
            long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Object onTextLayout,
            Object style, Composer composer, int changed, int changed1, int defaults) {
        // invokeExact requires every argument's static type to equal the handle's parameter type
        // exactly. That is why each Object is cast even when it is null. A mismatch throws
        // WrongMethodTypeException at the call, not at lookup.
        try {
            // Used as a statement, the call's return type is void, which matches the handle. The
            // 17 parameters need two $changed ints (10 + 7).
            TEXT.invokeExact(text, (Modifier) modifier, color, fontSize, (FontStyle) fontStyle,
                (FontWeight) fontWeight, (FontFamily) fontFamily, letterSpacing, (TextDecoration) textDecoration,
                (TextAlign) textAlign, lineHeight, overflow, softWrap, maxLines, minLines,
                (Function1) onTextLayout, (TextStyle) style, composer, changed, changed1, defaults);
        } catch (Throwable t) {
            // rethrow returns nothing useful, but writing throw keeps javac's flow analysis
            // satisfied. The library's own exception, or a WrongMethodTypeException, reaches the
            // caller unwrapped.
            throw Lowered.rethrow(t);
        }
    }

    // The handle fields run in textual order while Material3Calls initializes. If any lookup
    // fails, the class never initializes, and every bridge in it fails, including the direct ones
    // that need no handle.
    private static final MethodHandle CIRCULAR = Lowered.find(ProgressIndicatorKt.class,
        "CircularProgressIndicator-LxG7B9w", void.class,
        Modifier.class, long.class, float.class, long.class, int.class, Composer.class, int.class, int.class);

    /** CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap), Composer, $changed, $default. */
    public static void CircularProgressIndicator(Object modifier, long color, float strokeWidth, long trackColor,
            int strokeCap, Composer composer, int changed, int defaults) {
        try {
            // strokeWidth travels as the raw float of a Dp, and both colours as the raw long of a
            // Color. The int is the stroke cap's raw value.
            CIRCULAR.invokeExact((Modifier) modifier, color, strokeWidth, trackColor, strokeCap,
                composer, changed, defaults);
        } catch (Throwable t) {
            throw Lowered.rethrow(t);
        }
    }

    /**
     * rememberModalBottomSheetState(skipPartiallyExpanded, confirmValueChange), Composer, $default: R8 folded away the
     * defaulted confirmValueChange (null here, bit 1 of the mask) and the constant $changed (0 = "uncertain").
     */
    public static SheetState rememberModalBottomSheetState(boolean skipPartiallyExpanded, Composer composer, int defaults) {
        // Only the $default mask can mark confirmValueChange as defaulted. A caller that leaves
        // bit 1 clear passes the null through as the actual value.
        return ModalBottomSheetKt.rememberModalBottomSheetState(skipPartiallyExpanded, null, composer, 0, defaults);
    }

    /**
     * ModalBottomSheet as material3 1.1 compiled it (11 parameters: no sheetMaxWidth, no properties). 1.3.1 keeps
     * the 1.2 binary form (13 parameters, WindowInsets as a value); the two added parameters get their $default
     * bits (3 and 11), the later bits move up, and $changed keeps only the bits of the unmoved first three
     * parameters (the rest 0 = "uncertain").
     */
    private static final MethodHandle MODAL_BOTTOM_SHEET = Lowered.find(ModalBottomSheet_androidKt.class,
        "ModalBottomSheet-dYc4hso", void.class,
        Function0.class, Modifier.class, SheetState.class, float.class, Shape.class, long.class, long.class,
        float.class, long.class, Function2.class, WindowInsets.class, ModalBottomSheetProperties.class,
        Function3.class, Composer.class, int.class, int.class, int.class);

    // Callers pass the 11-parameter layout and masks. The body widens both to the 13-parameter JVM
    // method found above, inserting a value for sheetMaxWidth at index 3 and for properties at
    // index 11.
    public static void ModalBottomSheet(Object onDismissRequest, Object modifier, Object sheetState, Object shape,
            long containerColor, long contentColor, float tonalElevation, long scrimColor, Object dragHandle,
            Object windowInsets, Object content, Composer composer, int changed, int changed1, int defaults) {
        // Bits 0–2 stay and bits 3–9 move up one. Bit 10 (content) moves up two to 12, and bits 3
        // and 11 are always set. Example: defaults 0x402 (modifier and content defaulted) gives
        // 0x2 | 0x8 | 0 | 0x800 | 0x1000 = 0x180A.
        int mask = (defaults & 0x7) | 0x8 | ((defaults & 0x3F8) << 1) | 0x800 | ((defaults & 0x400) << 2);
        try {
            // Bits 3 and 11 of mask are set, so the library replaces the 0f sheetMaxWidth and the
            // null properties with its defaults. 0x3FF keeps bit 0 and the three 3-bit slots of
            // the first three parameters. The moved slots are cleared, and the second $changed int
            // is 0 throughout.
            MODAL_BOTTOM_SHEET.invokeExact((Function0) onDismissRequest, (Modifier) modifier, (SheetState) sheetState,
                0f, (Shape) shape, containerColor, contentColor, tonalElevation, scrimColor, (Function2) dragHandle,
                (WindowInsets) windowInsets, (ModalBottomSheetProperties) null, (Function3) content,
                composer, changed & 0x3FF, 0, mask);
        } catch (Throwable t) {
            throw Lowered.rethrow(t);
        }
    }

    /** OutlinedButton: 10 parameters, Composer, $changed, $default. JVM name not mangled. */
    public static void OutlinedButton(Object onClick, Object modifier, boolean enabled, Object shape, Object colors,
            Object elevation, Object border, Object contentPadding, Object interactionSource, Object content,
            Composer composer, int changed, int defaults) {
        // Identical in shape to Button. The bridge differs only in the library method it reaches.
        ButtonKt.OutlinedButton((Function0) onClick, (Modifier) modifier, enabled, (Shape) shape, (ButtonColors) colors,
            (ButtonElevation) elevation, (BorderStroke) border, (PaddingValues) contentPadding,
            (MutableInteractionSource) interactionSource, (Function3) content, composer, changed, defaults);
    }

    // The long pair is the raw colour and content colour. The two floats are the raw Dp tonal and
    // shadow elevations.
    private static final MethodHandle SURFACE = Lowered.find(SurfaceKt.class, "Surface-T9BRK9s", void.class,
        Modifier.class, Shape.class, long.class, long.class, float.class, float.class, BorderStroke.class,
        Function2.class, Composer.class, int.class, int.class);

    /** Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content), Composer, $changed, $default. */
    public static void Surface(Object modifier, Object shape, long color, long contentColor, float tonalElevation,
            float shadowElevation, Object border, Object content, Composer composer, int changed, int defaults) {
        try {
            // The library derives nothing from the order of the two floats. Swapping
            // tonalElevation and shadowElevation here would compile and run but swap their
            // effects.
            SURFACE.invokeExact((Modifier) modifier, (Shape) shape, color, contentColor, tonalElevation, shadowElevation,
                (BorderStroke) border, (Function2) content, composer, changed, defaults);
        } catch (Throwable t) {
            throw Lowered.rethrow(t);
        }
    }

    // fabPosition is carried as the raw int of its value class. containerColor and contentColor
    // are raw Color longs.
    private static final MethodHandle SCAFFOLD = Lowered.find(androidx.compose.material3.ScaffoldKt.class, "Scaffold-TvnljyQ",
        void.class, Modifier.class, Function2.class, Function2.class, Function2.class, Function2.class, int.class, long.class,
        long.class, androidx.compose.foundation.layout.WindowInsets.class, Function3.class, Composer.class, int.class, int.class);

    /** Scaffold(modifier, topBar, bottomBar, snackbarHost, fab, fabPosition, containerColor, contentColor, insets, content), Composer, $changed, $default. */
    public static void Scaffold(Object modifier, Object topBar, Object bottomBar, Object snackbarHost, Object fab, int fabPosition,
            long containerColor, long contentColor, Object insets, Object content, Composer composer, int changed, int defaults) {
        try {
            // The insets are cast to WindowInsets itself. The handle's parameter type is
            // WindowInsets, and invokeExact accepts no subtype here.
            SCAFFOLD.invokeExact((Modifier) modifier, (Function2) topBar, (Function2) bottomBar, (Function2) snackbarHost,
                (Function2) fab, fabPosition, containerColor, contentColor, (androidx.compose.foundation.layout.WindowInsets) insets,
                (Function3) content, composer, changed, defaults);
        } catch (Throwable t) {
            throw Lowered.rethrow(t);
        }
    }

    // A single $changed int suffices for these four parameters. tint is the raw long of a Color.
    private static final MethodHandle ICON = Lowered.find(androidx.compose.material3.IconKt.class, "Icon-ww6aTOc", void.class,
        androidx.compose.ui.graphics.vector.ImageVector.class, String.class, Modifier.class, long.class, Composer.class,
        int.class, int.class);

    /** Icon(imageVector, contentDescription, modifier, tint), Composer, $changed, $default. */
    public static void Icon(Object imageVector, String contentDescription, Object modifier, long tint, Composer composer,
            int changed, int defaults) {
        try {
            // contentDescription is already typed String and needs no cast. It may be null as far
            // as this bridge is concerned, since no check is made here.
            ICON.invokeExact((androidx.compose.ui.graphics.vector.ImageVector) imageVector, contentDescription,
                (Modifier) modifier, tint, composer, changed, defaults);
        } catch (Throwable t) {
            throw Lowered.rethrow(t);
        }
    }

    // Assigned once in the static block below. A failed lookup throws there, so the final field is
    // never left null for outlinedButtonColors to use.
    private static final MethodHandle OUTLINED_COLORS;
    static {
        try {
            // outlinedButtonColors is an instance method of the ButtonDefaults object, so
            // findVirtual is needed. bindTo fixes INSTANCE as its receiver and leaves a handle of
            // (long×4, Composer, int, int)ButtonColors.
            OUTLINED_COLORS = java.lang.invoke.MethodHandles.publicLookup().findVirtual(androidx.compose.material3.ButtonDefaults.class,
                "outlinedButtonColors-ro_MJ88", java.lang.invoke.MethodType.methodType(ButtonColors.class, long.class, long.class,
                long.class, long.class, Composer.class, int.class, int.class)).bindTo(androidx.compose.material3.ButtonDefaults.INSTANCE);
        } catch (ReflectiveOperationException e) {
            // Thrown as an Error from the static initializer. Material3Calls as a whole then fails
            // to initialize, as it would for a failed Lowered.find.
            throw new LinkageError("lowered-call bridge: ButtonDefaults.outlinedButtonColors not found", e);
        }
    }

    /** ButtonDefaults.outlinedButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor), Composer, $changed, $default. */
    public static ButtonColors outlinedButtonColors(long containerColor, long contentColor, long disabledContainerColor,
            long disabledContentColor, Composer composer, int changed, int defaults) {
        try {
            // The (ButtonColors) cast makes the call site's return type match the handle's
            // exactly. Without it the result type would be Object and invokeExact would throw
            // WrongMethodTypeException.
            return (ButtonColors) OUTLINED_COLORS.invokeExact(containerColor, contentColor, disabledContainerColor,
                disabledContentColor, composer, changed, defaults);
        } catch (Throwable t) {
            throw Lowered.rethrow(t);
        }
    }

    /** TextField(String, ...): 23 parameters, Composer, $changed x3, $default. JVM name not mangled. */
    public static void TextField(Object value, Object onValueChange, Object modifier, boolean enabled,
            boolean readOnly, Object textStyle, Object label, Object placeholder, Object leadingIcon,
            Object trailingIcon, Object prefix, Object suffix, Object supportingText, boolean isError,
            Object visualTransformation, Object keyboardOptions, Object keyboardActions, boolean singleLine,
            int maxLines, int minLines, Object interactionSource, Object shape, Object colors,
            Composer composer, int changed, int changed1, int changed2, int defaults) {
        // Same 23-parameter shape and three $changed ints as OutlinedTextField. The argument order
        // must stay identical for the two to remain interchangeable.
        androidx.compose.material3.TextFieldKt.TextField((String) value, (Function1<? super String, Unit>) onValueChange,
            (Modifier) modifier, enabled, readOnly, (TextStyle) textStyle, (Function2) label,
            (Function2) placeholder, (Function2) leadingIcon, (Function2) trailingIcon, (Function2) prefix,
            (Function2) suffix, (Function2) supportingText, isError, (VisualTransformation) visualTransformation,
            (KeyboardOptions) keyboardOptions, (KeyboardActions) keyboardActions, singleLine, maxLines, minLines,
            (MutableInteractionSource) interactionSource, (Shape) shape, (TextFieldColors) colors,
            composer, changed, changed1, changed2, defaults);
    }

    // The 7-parameter TopAppBar (before expandedHeight) is kept in 1.3.1 as a hidden (synthetic) method.
    private static final MethodHandle TOP_APP_BAR = Lowered.find(androidx.compose.material3.AppBarKt.class,
        "TopAppBar", void.class, Function2.class, Modifier.class, Function2.class, Function3.class, WindowInsets.class,
        androidx.compose.material3.TopAppBarColors.class, androidx.compose.material3.TopAppBarScrollBehavior.class,
        Composer.class, int.class, int.class);

    /** TopAppBar(title, modifier, navigationIcon, actions, windowInsets, colors, scrollBehavior), Composer, $changed, $default. */
    public static void TopAppBar(Object title, Object modifier, Object navigationIcon, Object actions, Object windowInsets,
            Object colors, Object scrollBehavior, Composer composer, int changed, int defaults) {
        try {
            // Seven parameters fit one $changed int. The handle's exact types are WindowInsets,
            // TopAppBarColors and TopAppBarScrollBehavior, so each Object is cast to that type.
            TOP_APP_BAR.invokeExact((Function2) title, (Modifier) modifier, (Function2) navigationIcon, (Function3) actions,
                (WindowInsets) windowInsets, (androidx.compose.material3.TopAppBarColors) colors,
                (androidx.compose.material3.TopAppBarScrollBehavior) scrollBehavior, composer, changed, defaults);
        } catch (Throwable t) {
            throw Lowered.rethrow(t);
        }
    }
}
