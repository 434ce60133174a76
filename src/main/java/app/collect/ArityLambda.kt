package app.collect

/**
 * A function that reports how many arguments it expects.
 *
 * @param R type of the invoke result.
 */
interface ArityLambda<R> : Function<R> {
  /**
   * Number of parameters that invoke takes.
   */
  fun getArity(): Int
}
