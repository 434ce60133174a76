package app.collect

import java.io.Serializable

/**
 * Arity is fixed at construction; toString always goes through LambdaRenderer.
 */
abstract class LambdaBase<R>(private val arity: Int) : ArityLambda<R>, Serializable {

  final override fun getArity(): Int = arity

  final override fun toString(): String {
    return LambdaRenderer.renderLambdaToString(this)
  }
}
