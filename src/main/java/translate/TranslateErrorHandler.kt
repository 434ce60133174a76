/*
 * Acts as the coroutine exception handler for one translation: on failure it logs the error, shows
 * a failure message in the TextView and turns the view into a retry button. A retry runs in
 * AppScope and races the translation against the view leaving its window, and whichever finishes
 * first cancels the other. As a context element keyed by CoroutineExceptionHandler, it takes the
 * place of any other handler in the context it joins.
 */
package translate

import android.widget.TextView
import app.utils.AppScope
import app.utils.ViewDetachCleanup
import app.utils.ViewDetachResumer
import app.utils.setOnClickAction
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.suspendCancellableCoroutine
import log.log

internal class TranslateErrorHandler(
  private val view: TextView,
  private val helper: TranslateOverlay,
  private val text: String,
  private val localTranslateApi: Boolean
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
  override fun handleException(context: CoroutineContext, exception: Throwable) {
    log("translate error $exception")
    view.text = "翻译失败"
    view.setOnClickAction {
      AppScope.scope.launch {
        val retryJob = launch { launchTranslate(helper, view, text, localTranslateApi) }
        val detachJob = launch {
          // If the view is already detached, this job completes at once and the select below
          // cancels the retry.
          if (view.isAttachedToWindow) { // Suspend until the view's attach state changes
            suspendCancellableCoroutine { continuation ->
              val listener = ViewDetachResumer(view, continuation)
              view.addOnAttachStateChangeListener(listener)
              // On cancellation, ViewDetachCleanup gets the view, the listener and the cause, or a
              // new CancellationException when no cause is given.
              continuation.invokeOnCancellation { ViewDetachCleanup(view, listener).invoke(it ?: CancellationException()) }
            }
          }
        }
        // Whichever job finishes first cancels the other
        select<Unit> {
          retryJob.onJoin { detachJob.cancel() }
          detachJob.onJoin { retryJob.cancel() }
        }
      }
    }

  }
}
