/*
 * Two function values that drive a PlatformMagnifier. updateContentAction refreshes its content
 * once per signal. updateMagnifierBlock reads every State anew on each call, then either places
 * and zooms the magnifier or dismisses it. previousSize, shared between calls, decides when a size
 * change is reported.
 */
package app.ui

import androidx.compose.foundation.PlatformMagnifier
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.toSize
import kotlin.jvm.internal.Ref

/** Stands for foundation 1.5's private `onNeedsUpdate.onEach { magnifier.updateContent() }` action of Modifier.magnifier. */
internal fun updateContentAction(magnifier: PlatformMagnifier, completion: Any?): suspend (Unit) -> Unit = { magnifier.updateContent() }

/**
 * Stands for foundation 1.5's private snapshotFlow block of Modifier.magnifier (MagnifierNode's private
 * updateMagnifier in 1.7): while shown, moves the magnifier to the source centre and to the magnifier centre
 * (relative to the anchor, or unspecified) at the zoom, and reports a size change; otherwise dismisses it.
 */
@Suppress("UNCHECKED_CAST")
internal fun updateMagnifierBlock(
    magnifier: PlatformMagnifier, density: Density, isShown: State<Any?>, sourceCenterInRoot: State<Any?>,
    magnifierCenter: State<Any?>, anchorPositionInRoot: MutableState<Any?>, zoom: State<Any?>,
    previousSize: Ref.LongRef, onSizeChanged: State<Any?>,
): () -> Unit = {
    if (isShown.value as Boolean) {
        // magnifierCenter holds a Density-receiver lambda, which is evaluated with the given
        // density to give an offset relative to the anchor.
        val center = (magnifierCenter.value as Density.() -> Offset)(density)
        magnifier.update(
            sourceCenterInRoot.value as Offset,
            if (center.isSpecified) (anchorPositionInRoot.value as Offset) + center else Offset.Unspecified,
            zoom.value as Float,
        )
        val size = magnifier.size
        // Sizes are compared by packed value, so onSizeChanged, when set, runs only when the size
        // differs from the last one stored.
        if (size.packedValue != previousSize.element) {
            previousSize.element = size.packedValue
            (onSizeChanged.value as ((DpSize) -> Unit)?)?.invoke(with(density) { size.toSize().toDpSize() })
        }
    } else {
        // Hiding does not reset previousSize, so showing again at the same size reports nothing.
        magnifier.dismiss()
    }
}
