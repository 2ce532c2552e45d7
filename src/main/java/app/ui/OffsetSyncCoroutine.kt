package app.ui

import android.view.View
import androidx.compose.foundation.MagnifierNode
import androidx.compose.foundation.PlatformMagnifierFactory
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.internal.NopCollector
import kotlinx.coroutines.flow.onEach
import androidx.compose.runtime.State
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize

internal class OffsetSyncCoroutine(
    private val scrollable: PlatformMagnifierFactory,
    private val animationSpec: MagnifierNode,
    private val view: View,
    private val density: Density,
    private val startOffset: Float,
    private val scope: MutableSharedFlow<Unit>,
    private val positionState: State<Any?>,
    private val maxState: State<Any?>,
    private val flingState: State<Any?>,
    private val stateHolder: State<Any?>,
    private val offsetState: MutableState<Any?>,
    private val callbackState: State<Any?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(launchScope: CoroutineScope) {

        // foundation 1.7 dropped MagnifierStyle: create takes the style's fields, which MagnifierNode holds.
        val scrollScope = scrollable.create(
            view, animationSpec.useTextDefault, animationSpec.size, animationSpec.cornerRadius, animationSpec.elevation, animationSpec.clippingEnabled,
            density,
            startOffset
        )

        val lastOffsetRef = Ref.LongRef()
        val initialOffset = scrollScope.size.packedValue
        // The starting offset is reported once, before any updates, and only when a position
        // handler is set; a null handler skips the report.
        val positionHandler =
            positionState.value as ((Any?) -> Any?)?
        if (positionHandler != null) {
            // The raw packed IntSize is turned into a Size and passed through density before the
            // handler sees it.
            val dpSize = with(density) { IntSize(initialOffset).toSize().toDpSize() }
            positionHandler.invoke(
                dpSize
            )
        }

        // Seed the last offset with the reported value so the loop below starts from the same
        // point.
        lastOffsetRef.element = initialOffset

        // Refresh the overlay whenever the shared flow emits.
        val progressChannel = scope.onEach(
            updateContentAction(scrollScope, null)
        )

        launchScope.launch(block = { progressChannel.collect() })

        // The finally block runs whether the loop ends, throws or is cancelled, so scrollScope.dismiss()
        // always follows the scrollable.create() call above.
        try {
            snapshotFlow(
                updateMagnifierBlock(
                    scrollScope,
                    density,
                    maxState,
                    flingState,
                    stateHolder,
                    offsetState,
                    callbackState,
                    lastOffsetRef,
                    positionState
                )
            ).collect(NopCollector)

        } finally {

            scrollScope.dismiss()
        }
    }
}
