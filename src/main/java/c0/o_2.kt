package c0

import androidx.compose.runtime.DisposableEffectResult

/** R8-merged DisposableEffectResult; kind 1 is the `onDispose { }` result that does nothing. */
class o_2(private val kind: Int) : DisposableEffectResult {
    override fun dispose() {}
}
