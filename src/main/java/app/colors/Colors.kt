/*
 * Two fixed colours, plus a helper that copies a colour with only its alpha replaced.
 */
package app.colors

import androidx.compose.ui.graphics.Color

/** The app's colours the menu card uses. */
object Colors {
    val overlay = Color(0xFFE8EAED)
    val surface = Color.White

    fun withAlpha(color: Color, alpha: Float) = color.copy(alpha = alpha)
}
