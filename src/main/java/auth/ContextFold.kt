/*
 * Holds one shared function value that merges an element into an accumulated CoroutineContext by
 * calling plus, in the shape a fold over context elements expects.
 */
package auth

import kotlin.coroutines.CoroutineContext

/**
 * Stands in for the fold lambda of the stdlib's `CoroutineContext.plus` (a private lambda there):
 * `combine` adds one element to the accumulated context, replacing an element under the same key and
 * keeping the ContinuationInterceptor last, exactly as `plus` does for a single element.
 */
object ContextFold {
    @JvmField
    val combine: (CoroutineContext, CoroutineContext.Element) -> CoroutineContext = { acc, element -> acc.plus(element) }
}
