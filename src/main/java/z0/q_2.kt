package z0

import androidx.compose.ui.graphics.Color

/** R8 holder z0.q_2: `d` is the Color constant the zoom icons are tinted with, as the raw long lowered code passes. */
object q_2 {
    @JvmField val d: Long = Color.Black.value.toLong()
}
