package app.material

import androidx.compose.runtime.Composer
import app.bridge.Material3Calls

/** material3's ScaffoldKt under the name the lowered code uses. */
object ScaffoldLayout {
    /** Scaffold(modifier, topBar, bottomBar, snackbarHost, fab, fabPosition, containerColor, contentColor, insets, content) (lowered). */
    @JvmStatic
    fun scaffold(
        modifier: Any?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?, fab: Any?, fabPosition: Int, containerColor: Long,
        contentColor: Long, insets: Any?, content: Any?, composer: Composer, changed: Int, default: Int,
    ) = Material3Calls.Scaffold(
        modifier, topBar, bottomBar, snackbarHost, fab, fabPosition, containerColor, contentColor, insets, content, composer, changed, default,
    )
}
