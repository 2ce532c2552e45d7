package app.login

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp as toSp

/** The runtime's invalidApplier() (an inlined Layout's applier check). */
fun invalidApplier(): Unit = androidx.compose.runtime.invalidApplier()

/** R8 outline of `Updater<T>(composer).set(value, block)` (the `update = { set(...) }` block of a node). */
fun <T, V> setNodeValue(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)

/** `Int.sp` in static form. */
fun sp(value: Int): TextUnit = value.toSp
