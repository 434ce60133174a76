/*
 * Takes one IScope argument and does nothing with it when invoked.
 */
package app.looker

import app.collect.LambdaBase
import io.sentry.IScope

object EventIgnorer : LambdaBase<Unit>(1), (IScope) -> Unit {
  override fun invoke(it: IScope) {
  }
}
