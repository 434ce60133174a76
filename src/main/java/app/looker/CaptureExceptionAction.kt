/*
 * Zero-argument action that, when invoked, passes the throwable and callback to Sentry's withScope
 * through ExceptionScopeCallback.
 */
package app.looker

import app.collect.LambdaBase
import io.sentry.Sentry
import io.sentry.IScope

class CaptureExceptionAction(val throwable: Throwable, val callback: (IScope) -> Unit) :
  LambdaBase<Unit>(0), () -> Unit {
  override fun invoke() {
    Sentry.getCurrentHub().withScope(ExceptionScopeCallback(throwable, callback))
  }
}
