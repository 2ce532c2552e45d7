/*
 * A coroutine in uCont's context that is itself a Runnable: running it cancels the coroutine with
 * a TimeoutCancellationException.
 */
package app.home

import kotlin.coroutines.Continuation
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.TimeoutCancellationException

/**
 * Stands for kotlinx.coroutines' private TimeoutCoroutine (Timeout.kt), which code outside the library
 * cannot name: a coroutine over [uCont] that its timeout cancels with a TimeoutCancellationException.
 */
class TimeoutCoroutine(@JvmField val time: Long, @JvmField val uCont: Continuation<Any?>) :
    AbstractCoroutine<Any?>(uCont.context, true, true), Runnable {
    override fun run() {
        // The message carries the time, so a time of 500 gives Timed out waiting for 500 ms.
        cancelCoroutine(TimeoutCancellationException("Timed out waiting for $time ms", this))
    }
}
