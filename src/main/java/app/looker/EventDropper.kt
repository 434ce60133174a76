/*
 * A one-argument scope callback that leaves the given scope untouched.
 */
package app.looker

import app.collect.LambdaBase
import io.sentry.IScope

object EventDropper : LambdaBase<Unit>(1), (IScope) -> Unit {
  override fun invoke(it: IScope) {
  }
}
