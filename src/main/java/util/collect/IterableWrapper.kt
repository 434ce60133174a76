/*
 * Sequence over a list; each iterator() call starts a new pass over it.
 */
package util.collect

class IterableWrapper(list: List<Any>) : Sequence<Any> {
    private val source: Iterable<Any> = list

    override fun iterator() = source.iterator()
}
