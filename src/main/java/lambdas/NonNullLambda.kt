package lambdas

/**
 * Discards any non-null value it receives, for places that need a callback.
 */
object NonNullLambda : (Any) -> Unit {
    override fun invoke(p1: Any) {
    }
}
