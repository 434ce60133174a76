@file:Suppress(
  "INVISIBLE_MEMBER",
  "INVISIBLE_REFERENCE",
  "EXPOSED_PARAMETER_TYPE",
  "EXPOSED_RECEIVER_TYPE",
  "UNCHECKED_CAST"
)

package app.looker

import android.net.Uri
import android.util.Log
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState
import kotlinx.coroutines.updateUndispatchedCompletion
import okio.SegmentedByteString
import java.util.Collections
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Empty input gives emptyList(); otherwise the list is a view over the vararg array, not a copy.
 */
fun listOf(vararg elements: Any?): List<Any?> =
  if (elements.size > 0) elements.asList() else emptyList()

/**
 * Runs only after install, with EventIgnorer as the callback.
 */
fun logException(t: Throwable) = runIfInstalled("logException", CaptureExceptionAction(t, EventIgnorer))

fun isClassAvailable(fqName: String, options: SentryOptions?): Boolean {
  return loadClass(fqName, options?.logger) != null
}

/**
 * Returns null on any failure; a missing class logs at DEBUG, other failures at ERROR.
 */
fun loadClass(fqName: String, logger: ILogger?): Class<*>? {
  try {
    return Class.forName(fqName)
  } catch (e: ClassNotFoundException) {
    logger?.log(SentryLevel.DEBUG, "Class not available:$fqName", e)
  } catch (e: UnsatisfiedLinkError) {
    logger?.log(SentryLevel.ERROR, "Failed to load (UnsatisfiedLinkError) $fqName", e)
  } catch (e: Throwable) {
    logger?.log(SentryLevel.ERROR, "Failed to initialize $fqName", e)
  }
  return null
}

/**
 * When not installed the action is dropped, not queued; only a log line records it.
 */
fun runIfInstalled(reason: String, action: () -> Unit) {
  if (installed) {
    action()
  } else {
    Log.e("Looker", "Looker Not Installed!! when $reason")
  }
}

/**
 * Starts false, so runIfInstalled skips every action until this is set.
 */
var installed = false

val <T> List<T>.lastIndex: Int
  get() = size - 1

fun isMediaUri(uri: Uri?): Boolean {
  return uri != null && "content" == uri.scheme && "media" == uri.authority
}

fun <T> singletonListOf(element: T): List<T> = Collections.singletonList(element)

fun arrayListOf(vararg elements: Any?): ArrayList<Any?> =
  if (elements.size == 0) ArrayList() else ArrayList(ArrayAsCollection(elements, isVarargs = true))

/**
 * Sizes 0 and 1 become compact immutable lists; larger lists come back unchanged.
 */
fun <T> compactList(list: List<T>): List<T> = when (list.size) {
  0 -> emptyList()
  1 -> singletonListOf(list[0])
  else -> list
}

fun <T> DispatchedTask<T>.resume(delegate: Continuation<T>, undispatched: Boolean) {
  val state = takeState()
  val exception = getExceptionalResult(state)
  val result = if (exception != null) Result.failure(exception) else Result.success(getSuccessfulResult<T>(state))
  if (undispatched) {
    val dispatched = delegate as DispatchedContinuation<T>
    val continuation = dispatched.continuation
    val context = continuation.context
    // The continuation's thread context is installed before resumeWith and put back in finally;
    // NO_THREAD_ELEMENTS means nothing changed, so no completion is tracked.
    val oldValue = updateThreadContext(context, dispatched.countOrElement)
    val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
      continuation.updateUndispatchedCompletion(context, oldValue)
    } else {
      null
    }
    try {
      dispatched.continuation.resumeWith(result)
    } finally {
      if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
        restoreThreadContext(context, oldValue)
      }
    }
  } else {
    delegate.resumeWith(result)
  }
}

// Binary search over the segment directory for the segment that holds pos.
fun SegmentedByteString.findSegment(pos: Int): Int {
  // Directory entries are cumulative end offsets, so searching pos + 1 finds the segment whose end
  // first exceeds pos. Example: ends [3, 7], pos 3 searches 4, misses, and resolves to segment 1.
  val value = pos + 1
  val directory = directory
  var left = 0
  var right = segments.size - 1
  var index: Int
  while (true) {
    if (left <= right) {
      index = (left + right) ushr 1
      val midVal = directory[index]
      if (midVal < value) {
        left = index + 1
        continue
      }
      if (midVal > value) {
        right = index - 1
        continue
      }
    } else {
      index = -left - 1
    }
    // A miss leaves -(insertion point) - 1; inv() turns it back into the insertion point.
    return if (index < 0) index.inv() else index
  }
}

fun startUndispatchedWithReceiver(receiver: Any?, completion: Continuation<Any?>, block: suspend (Any?) -> Any?) {
  val value = try {
    (block as Function2<Any?, Continuation<Any?>, Any?>).invoke(receiver, completion)
  } catch (e: Throwable) {
    completion.resumeWith(Result.failure(e))
    return
  }
  // A suspended block resumes completion itself later; only an immediate value is delivered here.
  if (value !== COROUTINE_SUSPENDED) {
    completion.resumeWith(Result.success(value))
  }
}

fun startUndispatched(completion: Continuation<Any?>, block: suspend () -> Any?) {
  val value = try {
    (block as Function1<Continuation<Any?>, Any?>).invoke(completion)
  } catch (e: Throwable) {
    completion.resumeWith(Result.failure(e))
    return
  }
  if (value !== COROUTINE_SUSPENDED) {
    completion.resumeWith(Result.success(value))
  }
}

fun startUndispatchedOrReturn(
  coroutine: ScopeCoroutine<Any?>,
  receiver: ScopeCoroutine<Any?>,
  block: suspend (Any?) -> Any?
): Any? {
  val result = try {
    (block as Function2<Any?, Continuation<Any?>, Any?>).invoke(receiver, coroutine)
  } catch (e: Throwable) {
    CompletedExceptionally(e, false)
  }
  // Waiting on children also counts as suspended; a failed final state is rethrown to the caller.
  if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
  val state = coroutine.makeCompletingOnce(result)
  if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
  if (state is CompletedExceptionally) {
    throw state.cause
  }
  return state.unboxState()
}

fun throwIndexOverflow() {
  throw ArithmeticException("Index overflow has happened.")
}
