package app.looker

import app.collect.LambdaBase
import io.sentry.g2_2
import io.sentry.z1_2

/**
 * Zero-argument action; hands the message and callback to a MessageScopeCallback when invoked.
 */
class CaptureMessageAction(val message: String, val callback: (z1_2) -> Unit) : LambdaBase<Unit>(0), () -> Unit {
  override fun invoke() {
    g2_2.b().s(MessageScopeCallback(message, callback))
  }
}
