package h0

import androidx.compose.runtime.Composer
import app.bridge.Material3Calls

// material3 composables under the names the decompiled capture code imports from h0 (lowered calls:
// every argument, the composer, $changed and $default go unchanged to the Java pass-through).

/** material3 Scaffold (10 params, $changed, $default). */
fun Scaffold(
    modifier: Any?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?, floatingActionButton: Any?, floatingActionButtonPosition: Int,
    containerColor: Long, contentColor: Long, contentWindowInsets: Any?, content: Any?, composer: Composer?, changed: Int, default: Int,
) = Material3Calls.Scaffold(
    modifier, topBar, bottomBar, snackbarHost, floatingActionButton, floatingActionButtonPosition, containerColor, contentColor,
    contentWindowInsets, content, composer, changed, default,
)

/** material3 Surface (8 params, $changed, $default). */
fun Surface(
    modifier: Any?, shape: Any?, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float, border: Any?,
    content: Any?, composer: Composer?, changed: Int, default: Int,
) = Material3Calls.Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content, composer, changed, default)

/** material3 Icon(ImageVector, ...) (4 params, $changed, $default). */
fun Icon(imageVector: Any?, contentDescription: String?, modifier: Any?, tint: Long, composer: Composer?, changed: Int, default: Int) =
    Material3Calls.Icon(imageVector, contentDescription, modifier, tint, composer, changed, default)

/** material3 Text(String, ...) (17 params, 2 $changed, $default). */
fun Text(
    text: String, modifier: Any?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?,
    letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
    maxLines: Int, minLines: Int, onTextLayout: Any?, style: Any?, composer: Composer?, changed: Int, changed1: Int, default: Int,
) = Material3Calls.Text(
    text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
    lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, default,
)
