package app.looker

import app.collect.LambdaBase
import io.sentry.z1_2

/**
 * Arity-one callback with an empty body; logException passes it as its callback.
 */
object EventIgnorer : LambdaBase<Unit>(1), (z1_2) -> Unit {
  override fun invoke(it: z1_2) {
  }
}
