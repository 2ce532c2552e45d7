package v1

import androidx.compose.ui.text.TextRange

/** R8 name of ui-text TextRange's static members, called on the packed Long of the value class. */
object b0_2 {
    /** TextRange.min */
    @JvmStatic fun f(packed: Long): Int = TextRange(packed).min

    /** TextRange.max */
    @JvmStatic fun e(packed: Long): Int = TextRange(packed).max

    /** TextRange.length */
    @JvmStatic fun d(packed: Long): Int = TextRange(packed).length
}
