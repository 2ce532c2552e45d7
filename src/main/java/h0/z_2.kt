package h0

import androidx.compose.runtime.Composer
import app.bridge.Material3Calls

/** R8 name of material3 AppBarKt: `b` = TopAppBar(title, modifier, navigationIcon, actions, windowInsets, colors[, scrollBehavior]) lowered. */
object z_2 {
    @JvmStatic fun b(
        title: Any?, modifier: Any?, navigationIcon: Any?, actions: Any?, windowInsets: Any?, colors: Any?,
        composer: Composer, changed: Int, default: Int,
    ) = Material3Calls.TopAppBar(title, modifier, navigationIcon, actions, windowInsets, colors, null, composer, changed, default)
}
