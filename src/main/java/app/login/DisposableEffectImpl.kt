/*
 * Ties an effect to the remember lifecycle: the result of running the effect is kept until the
 * object is forgotten, then disposed once.
 */
package app.login

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.RememberObserver

/**
 * Stands in for the Compose runtime's DisposableEffectImpl (private in EffectsKt), the remembered
 * object behind DisposableEffect: runs the effect when remembered and disposes its result when forgotten.
 */
class DisposableEffectImpl(private val effect: DisposableEffectScope.() -> DisposableEffectResult) : RememberObserver {
    private var onDispose: DisposableEffectResult? = null

    override fun onRemembered() {
        // A fresh DisposableEffectScope receives the effect each time the object is remembered.
        onDispose = DisposableEffectScope().effect()
    }

    override fun onForgotten() {
        onDispose?.dispose()
        // Cleared so that a repeated onForgotten does not dispose twice.
        onDispose = null
    }

    override fun onAbandoned() {
        // Nothing to do as onRemembered was not called.
    }
}
