/*
 * A DisposableEffect result whose dispose does nothing, whatever kind it was built with.
 */
package app.ui

import androidx.compose.runtime.DisposableEffectResult

/** R8-merged DisposableEffectResult; kind 1 is the `onDispose { }` result that does nothing. */
class EmptyDisposableEffectResult(private val kind: Int) : DisposableEffectResult {
    override fun dispose() {}
}
