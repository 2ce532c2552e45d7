/*
 * Small Compose building blocks for screen chrome: a close icon button, a text button with an
 * optional leading icon, and the back arrow vector.
 */
package components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

@Composable
fun CloseButton(onClick: () -> Unit) = IconButton(onClick) { Icon(Icons.Filled.Close, "Close") }

/** A text button with an optional leading icon. */
@Composable
fun NavigationTextButton(text: String, icon: ImageVector?, onClick: () -> Unit) = TextButton(onClick) {
    // A null icon leaves only the text. The icon gets a null content description because the text
    // beside it already says what the button does.
    if (icon != null) Icon(icon, null)
    Text(text)
}

/**
 * The auto-mirrored arrow flips in right-to-left layouts.
 */
fun backIcon(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
