package app.capture2

import app.capture.CaptureState
import kotlinx.coroutines.delay

/** Marks the capture as completed after a delay, then returns it to idle and resets. */
internal class ResetStateCoroutine(
    private val state: ResetState,
) {
    /**
     * Takes about 2.5 s in all. If the caller is cancelled during either delay, the remaining
     * steps, including onReset, are skipped.
     */
    suspend fun run() {
        delay(2000)
        state.captureState.value = CaptureState.COMPLETED
        delay(500)
        state.captureState.value = CaptureState.IDLE
        state.onReset()
    }
}
