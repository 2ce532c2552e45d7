package c0

import androidx.compose.runtime.Composer
import app.bridge.Material3Calls
import app.bridge.UiTextCalls

/** R8-merged static holder (material3 ModalBottomSheet, ui-text TextRange), member by member as the decompiled code calls it. */
object b1_2 {
    /** rememberModalBottomSheetState(skipPartiallyExpanded) in lowered form ($default mask; confirmValueChange and $changed folded away). */
    @JvmStatic fun D(skipPartiallyExpanded: Boolean, composer: Composer, default: Int) =
        Material3Calls.rememberModalBottomSheetState(skipPartiallyExpanded, composer, default)

    /** material3 1.1 ModalBottomSheet(onDismissRequest, modifier, sheetState, shape, containerColor, contentColor, tonalElevation, scrimColor, dragHandle, windowInsets, content) in lowered form. */
    @JvmStatic fun f(
        onDismissRequest: Any?, modifier: Any?, sheetState: Any?, shape: Any?, containerColor: Long, contentColor: Long,
        tonalElevation: Float, scrimColor: Long, dragHandle: Any?, windowInsets: Any?, content: Any?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = Material3Calls.ModalBottomSheet(
        onDismissRequest, modifier, sheetState, shape, containerColor, contentColor, tonalElevation, scrimColor,
        dragHandle, windowInsets, content, composer, changed, changed1, default,
    )

    /** TextRange(start, end) as its packed Long. */
    @JvmStatic fun i(start: Int, end: Int): Long = UiTextCalls.TextRange(start, end)
}
