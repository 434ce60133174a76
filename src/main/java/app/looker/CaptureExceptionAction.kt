package app.looker

import app.collect.LambdaBase
import io.sentry.g2_2
import io.sentry.z1_2

/**
 * Zero-argument action; wraps the throwable and callback in an ExceptionScopeCallback when
 * invoked.
 */
class CaptureExceptionAction(val throwable: Throwable, val callback: (z1_2) -> Unit) :
  LambdaBase<Unit>(0), () -> Unit {
  override fun invoke() {
    g2_2.b().s(ExceptionScopeCallback(throwable, callback))
  }
}
