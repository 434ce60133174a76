package app.looker

import app.collect.LambdaBase
import io.sentry.z1_2

/**
 * Arity-one callback whose body is empty, so every argument is ignored.
 */
object EventDropper : LambdaBase<Unit>(1), (z1_2) -> Unit {
  override fun invoke(it: z1_2) {
  }
}
