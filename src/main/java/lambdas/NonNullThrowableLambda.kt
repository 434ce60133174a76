package lambdas

/**
 * Discards every throwable it receives, for places that need a handler.
 */
object NonNullThrowableLambda : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
    }
}
