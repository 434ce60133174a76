/*
 * Adapts a sequence to Iterable, asking the sequence for an iterator on each call.
 */
package app.sequence

internal class SequenceIterable(private val sequence: Sequence<Any?>) : Iterable<Any?> {
    override fun iterator(): Iterator<Any?> = sequence.iterator()
}
