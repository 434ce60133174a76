/*
 * Zero-argument action that sets the global Sentry tag tagName to tagValue.
 */
package app.looker

import app.collect.LambdaBase
import io.sentry.Sentry

class SetTagAction(val tagName: String, val tagValue: String) : LambdaBase<Unit>(0), () -> Unit {
  override fun invoke() {
    Sentry.setTag(tagName, tagValue)
  }
}
