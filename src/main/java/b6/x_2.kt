package b6

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

/** R8 holder b6.x_2, member by member. */
object x_2 {
    /** `Updater<T>(composer).set(value, block)` in static form (the `update = { set(...) }` block of a node). */
    @JvmStatic fun <T, V> a0(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)
}
