/*
 * Zero-argument action that, when invoked, passes the message and callback to Sentry's withScope
 * through MessageScopeCallback.
 */
package app.looker

import app.collect.LambdaBase
import io.sentry.Sentry
import io.sentry.IScope

class CaptureMessageAction(val message: String, val callback: (IScope) -> Unit) : LambdaBase<Unit>(0), () -> Unit {
  override fun invoke() {
    Sentry.getCurrentHub().withScope(MessageScopeCallback(message, callback))
  }
}
