package app.capture

import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.navigation.NavBackStackEntry
import app.bridge.NavigationCalls

/** navigation-compose's NavBackStackEntryProviderKt, as the lowered navigation code calls it. */
object OwnersProvider {
    /** The private SaveableStateHolder.SaveableStateProvider(content): the entry's saveable state scope. */
    @JvmStatic
    fun saveableStateProvider(holder: SaveableStateHolder, block: (Composer, Int) -> Unit, composer: Composer, changed: Int) =
        NavigationCalls.SaveableStateProvider(holder, block, composer, changed)

    /** NavBackStackEntry.LocalOwnersProvider(saveableStateHolder, content) in static form. */
    @JvmStatic
    fun localOwnersProvider(entry: NavBackStackEntry, holder: SaveableStateHolder, content: Any, composer: Composer, changed: Int) =
        NavigationCalls.LocalOwnersProvider(entry, holder, content as (Composer, Int) -> Unit, composer, changed)
}
