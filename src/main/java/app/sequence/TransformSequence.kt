package app.sequence

/**
 * A sequence which returns the results of applying the given [transform] function to the values in the underlying [sequence].
 */
internal class TransformSequence<T, R>(private val sequence: Sequence<T>, private val transform: (T) -> R) : Sequence<R> {
    /**
     * Every call starts a new pass over the underlying sequence.
     */
    override fun iterator(): Iterator<R> = TransformIterator()

    private inner class TransformIterator : Iterator<R> {
        val iterator = sequence.iterator()
        override fun hasNext(): Boolean = iterator.hasNext()
        // transform runs once per next call, never during hasNext, so skipped elements are never
        // transformed.
        override fun next(): R = transform(iterator.next())
    }
}
