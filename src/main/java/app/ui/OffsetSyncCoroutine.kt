package app.ui

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.login.AppHelpers
import app.login.launchCoroutine
import kotlin.jvm.internal.Ref

class OffsetSyncCoroutine(
    private val scrollable: e2_2,
    private val animationSpec: t1_2,
    private val view: View,
    private val density: h2.b_2,
    private val startOffset: Float,
    private val scope: wc.x_2,
    private val positionState: State<Any?>,
    private val maxState: State<Any?>,
    private val flingState: State<Any?>,
    private val stateHolder: State<Any?>,
    private val offsetState: MutableState<Any?>,
    private val callbackState: State<Any?>
) : suspend (tc.y_2) -> Unit {

    override suspend fun invoke(launchScope: tc.y_2) {

        val scrollScope = scrollable.b(
            animationSpec,
            view,
            density,
            startOffset
        ) as f2_2

        val lastOffsetRef = Ref.LongRef()
        val initialOffset = scrollScope.c()
        // The starting offset is reported once, before any updates, and only when a position
        // handler is set; a null handler skips the report.
        val positionHandler =
            positionState.value as ((Any?) -> Any?)?
        if (positionHandler != null) {
            // The raw offset is turned into a duration value and passed through density before the
            // handler sees it.
            val durationValue =
                density.v(
                    AppHelpers
                        .toDurationValue(initialOffset)
                )
            positionHandler.invoke(
                h2.f_2(durationValue)
            )
        }

        // Seed the last offset with the reported value so the loop below starts from the same
        // point.
        lastOffsetRef.element = initialOffset

        // Refresh the overlay whenever the shared flow emits.
        val progressChannel = wc.l_2(
            scope,
            l1_2(scrollScope, null),
            1
        )

        launchCoroutine(
            launchScope,
            null,
            null,
            wc.k_2(
                progressChannel,
                null
            ),
            3
        )

        // The finally block runs whether the loop ends, throws or is cancelled, so scrollScope.b()
        // always follows the scrollable.b() call above.
        try {
            d5.q_2.X(
                m1_2(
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
            ).a(xc.r_2.w)

        } finally {

            scrollScope.b()
        }
    }
}
