/*
 * Lazily skips the first count elements of a base sequence, doing the skipping on an iterator's
 * first hasNext or next. Chained drop calls merge into one DropSequence over the base with the
 * summed count. For example, drop 3 then drop 4 gives one drop of 7.
 */
package app.sequence

internal class DropSequence<T>(
    private val sequence: Sequence<T>,
    private val count: Int): Sequence<T>, DropableSequence<T> {

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun drop(n: Int): Sequence<T> {
        // a negative sum means the combined count overflowed Int
        return (count + n).let { if (it < 0) DropSequence(this, n) else DropSequence(sequence, it) }
    }

    override fun iterator(): Iterator<T> = DropIterator<T>(this)

    private class DropIterator<T>(take: DropSequence<T>) : Iterator<T> {
        // left only goes down, so the skipping happens once per iterator; a base shorter than
        // count leaves the iterator empty.
        private var left = take.count //0..count
        private val iterator = take.sequence.iterator()

        override fun hasNext(): Boolean {
            if (left > 0) {
                while (left > 0 && iterator.hasNext()) {
                    iterator.next()
                    left--
                }
            }
            return iterator.hasNext()
        }

        override fun next(): T {
            if (left > 0) {
                while (left > 0 && iterator.hasNext()) {
                    iterator.next()
                    left--
                }
            }
            return iterator.next()
        }

    }
}
