/*
 * Provides one app-wide coroutine scope on the main thread, where a failing child coroutine does
 * not cancel the others.
 */
package app.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

internal object AppScope {
  val scope: CoroutineScope = (Dispatchers.Main.immediate +
      SupervisorJob()).let { context ->
        if (context[Job] == null) {
          context + Job()
        }
        else {
          context
        }
      }.let(::CoroutineScope)
}
