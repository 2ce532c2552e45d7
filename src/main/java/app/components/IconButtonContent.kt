/*
 * Builds a back-arrow icon button as a composable lambda and returns it typed for direct calls
 * with a composer.
 */
package app.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** A top bar's navigation icon: a back arrow calling [onBack]. */
@Suppress("UNCHECKED_CAST")
fun IconButtonContent(onBack: () -> Unit, kind: Int): Function2<Composer, Int, Unit> {
    val content: @Composable () -> Unit = {
        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
    }
    // The cast is unchecked; callers invoke the result with a composer and a changed mask.
    return content as Function2<Composer, Int, Unit>
}
