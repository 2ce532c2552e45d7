/*
 * Lets Java code build a TextRange from start and end offsets as the raw long that carries the
 * TextRange value class on the JVM.
 */
package app.bridge;

import androidx.compose.ui.text.TextRangeKt;

/** ui-text calls whose Kotlin form hides the packed Long that R8-compiled code passes around. */
public final class UiTextCalls {
    private UiTextCalls() {}

    /** TextRange(start, end) as its JVM method returns it: the packed Long of the value class. */
    public static long TextRange(int start, int end) {
        return TextRangeKt.TextRange(start, end);
    }
}
