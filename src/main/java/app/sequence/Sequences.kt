package app.sequence

object Sequences {
    /**
     * Wraps the [iterator] in a [Sequence] that can be iterated only once.
     */
    fun asSequence(iterator: Iterator<Any?>): Sequence<Any?> = IteratorSequence(iterator).constrainOnce()
}
