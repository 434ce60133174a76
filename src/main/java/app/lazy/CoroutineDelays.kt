@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lazy

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DefaultExecutor
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends the current coroutine for [timeMillis] milliseconds.
 *
 * If [timeMillis] <= 0, it returns at once without suspending.
 */
suspend fun delay(timeMillis: Long) {
    if (timeMillis <= 0) return // don't delay
    // Cancelling the coroutine resumes it with CancellationException.
    return suspendCancellableCoroutine sc@ { cont: CancellableContinuation<Unit> ->
        // Long.MAX_VALUE is never scheduled, so the coroutine only resumes when cancelled.
        if (timeMillis < Long.MAX_VALUE) {
            cont.context.getDelay().scheduleResumeAfterDelay(timeMillis, cont)
        }
    }
}

/**
 * Uses the dispatcher's own Delay when it implements one, otherwise the shared DefaultExecutor.
 */
fun CoroutineContext.getDelay(): Delay = this[ContinuationInterceptor] as? Delay ?: DefaultExecutor
