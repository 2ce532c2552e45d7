/*
 * Holds the activity search field's slot content: a fixed placeholder and search icon, and a
 * trailing clear button built around the query state, which it reads and resets.
 */
package app.capture2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/** The activity search field's placeholder and search icon. */
object SearchFieldParts {
    val placeholder: @Composable () -> Unit = { Text("Search activities") }
    val leadingIcon: @Composable () -> Unit = { Icon(Icons.Filled.Search, contentDescription = null) }
}

/** The search field's trailing icon: clears the query while it holds text. */
@Suppress("UNCHECKED_CAST")
fun TrailingIconLambda(query: MutableState<Any?>, kind: Int): Function2<Composer, Int, Unit> {
    // query must hold a String; any other value throws when cast. The button shows only while the
    // text is not empty.
    val content: @Composable () -> Unit = {
        if ((query.value as String).isNotEmpty()) {
            // Emptying the query hides this button on the next recomposition.
            IconButton(onClick = { query.value = "" }) { Icon(Icons.Filled.Clear, contentDescription = "Clear search") }
        }
    }
    return content as Function2<Composer, Int, Unit>
}
