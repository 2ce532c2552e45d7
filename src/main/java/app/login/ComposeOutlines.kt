package app.login

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp as toSp
import app.bridge.FoundationCalls

/** The runtime's invalidApplier() (an inlined Layout's applier check). */
fun invalidApplier(): Unit = androidx.compose.runtime.invalidApplier()

/** R8 outline of `Updater<T>(composer).set(value, block)` (the `update = { set(...) }` block of a node). */
fun <T, V> setNodeValue(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)

/** `Int.sp` in static form. */
fun sp(value: Int): TextUnit = value.toSp

/** foundation LazyColumn under the name the decompiled code uses (lowered call: 9 params, $changed, $default). */
fun ModalContainer(
    modifier: Any?, state: Any?, contentPadding: Any?, reverseLayout: Boolean, verticalArrangement: Any?,
    horizontalAlignment: Any?, flingBehavior: Any?, userScrollEnabled: Boolean, content: Any?,
    composer: Composer, changed: Int, default: Int,
) = FoundationCalls.LazyColumn(
    modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment, flingBehavior,
    userScrollEnabled, content, composer, changed, default,
)

