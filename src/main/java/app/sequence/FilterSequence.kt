/*
 * Lazily yields the elements of a base sequence whose predicate result equals sendWhen, so passing
 * false inverts the filter. Each iterator looks one element ahead: hasNext and next both pull
 * items until one matches and cache it. next then clears the cache, so the following call searches
 * again.
 */
package app.sequence

internal class FilterSequence<T>(

    /** Base sequence to filter from. */
    private val sequence: Sequence<T>,

    /** `true` to match elements, `false` to skip elements. */
    private val sendWhen: Boolean = true,
    private val predicate: (T) -> Boolean) : Sequence<T> {

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = sequence.iterator()

        // -1: not computed yet, 0: no more items, 1: nextItem is ready
        var nextState = -1

        var nextItem: T? = null

        fun computeNext() {
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (predicate(item) == sendWhen) {
                    nextItem = item
                    nextState = 1
                    return
                }
            }
            nextState = 0
        }

        override fun next(): T {
            if (nextState == -1)
                computeNext()
            // State 0 is final because the base iterator is spent, so every later next throws.
            if (nextState == 0)
                throw NoSuchElementException()
            @Suppress("UNCHECKED_CAST")
            val result = nextItem as T
            nextItem = null
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                computeNext()
            return nextState == 1
        }
    }
}
