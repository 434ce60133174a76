package app.looker

import app.collect.LambdaBase
import io.sentry.g2_2

/**
 * Zero-argument action; the tag is only applied when invoke runs.
 */
class SetTagAction(val tagName: String, val tagValue: String) : LambdaBase<Unit>(0), () -> Unit {
  override fun invoke() {
    g2_2.g(tagName, tagValue)
  }
}
