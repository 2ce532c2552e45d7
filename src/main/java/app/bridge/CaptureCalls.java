/*
 * Static forwarders that take callbacks as Object, cast them to Function0 or Function2 and pass
 * every argument, Composer and flags included, in the same order to the capture screen's
 * composables. A non-function object fails with ClassCastException at the cast; null passes
 * through to the callee.
 */
package app.bridge;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.capture2.CaptureScreenKt;
import app.capture2.NavigationScreen;
import app.capture2.ViewState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Lowered-call pass-throughs to the capture screen's own composables: the decompiled code calls them
 * with the composer, $changed and $default, which go unchanged to the composable's JVM method.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CaptureCalls {
    private CaptureCalls() {}

    public static void StateContent(ViewState state, Modifier modifier, Object onBack, Composer composer, int changed, int defaults) {
        // Forwards to StateContentBody, not to a function of the same name.
        CaptureScreenKt.StateContentBody(state, modifier, (Function0) onBack, composer, changed, defaults);
    }

    public static void CaptureMenuScreen(String title, Object onBack, Modifier modifier, NavigationScreen menu, Object onMenu,
            Composer composer, int changed, int defaults) {
        CaptureScreenKt.CaptureMenuScreen(title, (Function0) onBack, modifier, menu, (Function0) onMenu, composer, changed, defaults);
    }

    // Takes no defaults argument, because CaptureBody takes only changed.
    public static void body(PaddingValues padding, Object onMainMenu, Object onBack, Composer composer, int changed) {
        CaptureScreenKt.CaptureBody(padding, (Function0) onMainMenu, (Function0) onBack, composer, changed);
    }

    public static void MenuLogo(Modifier modifier, Composer composer, int changed, int defaults) {
        CaptureScreenKt.MenuLogo(modifier, composer, changed, defaults);
    }

    public static void CaptureButton(Object onClick, boolean enabled, Object content, Composer composer, int changed) {
        // Unlike the others, this target lives in app.capture3, and content must be a Function2.
        app.capture3.CaptureUtilsKt.CaptureButton((Function0) onClick, enabled, (Function2) content, composer, changed);
    }
}
