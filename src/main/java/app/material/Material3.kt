package app.material

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import app.bridge.Material3Calls

// material3 under the invented names the menu code imports (lowered calls, forwarded unchanged).

/** material3 Surface (8 params, $changed, $default); this caller passes the colour as a Color. */
fun Surface(
    modifier: Any?, shape: Any?, color: Color, contentColor: Long, tonalElevation: Float, shadowElevation: Float, border: Any?,
    content: Any?, composer: Composer, changed: Int, default: Int,
) = Material3Calls.Surface(
    modifier, shape, color.value.toLong(), contentColor, tonalElevation, shadowElevation, border, content, composer, changed, default,
)

/** material3 Text(String, ...) (17 params, 2 $changed, $default); this caller passes Color and TextUnit values. */
fun Text(
    text: String, modifier: Any?, color: Color, fontSize: TextUnit, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?,
    letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
    maxLines: Int, minLines: Int, onTextLayout: Any?, style: Any?, composer: Composer, changed: Int, changed1: Int, default: Int,
) = Material3Calls.Text(
    text, modifier, color.value.toLong(), fontSize.packedValue, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
    textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, default,
)

/** ButtonDefaults.outlinedButtonColors(containerColor, contentColor) in lowered form: R8 dropped the constant $changed (0). */
fun buttonColors(containerColor: Color, contentColor: Color, composer: Composer, default: Int) =
    Material3Calls.outlinedButtonColors(containerColor.value.toLong(), contentColor.value.toLong(), 0L, 0L, composer, 0, default)

/** material3 TextField(String, ...) under the name the decompiled code imports (lowered: 23 params, 3 $changed, $default). */
fun TextField(
    value: Any?, onValueChange: Any?, modifier: Any?, enabled: Boolean, readOnly: Boolean, textStyle: Any?,
    label: Any?, placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, prefix: Any?, suffix: Any?,
    supportingText: Any?, isError: Boolean, visualTransformation: Any?, keyboardOptions: Any?,
    keyboardActions: Any?, singleLine: Boolean, maxLines: Int, minLines: Int, interactionSource: Any?,
    shape: Any?, colors: Any?, composer: Composer, changed: Int, changed1: Int, changed2: Int, default: Int,
) = Material3Calls.TextField(
    value, onValueChange, modifier, enabled, readOnly, textStyle, label, placeholder, leadingIcon, trailingIcon,
    prefix, suffix, supportingText, isError, visualTransformation, keyboardOptions, keyboardActions, singleLine,
    maxLines, minLines, interactionSource, shape, colors, composer, changed, changed1, changed2, default,
)
