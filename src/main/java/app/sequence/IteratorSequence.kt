/*
 * Exposes one existing iterator as a sequence, returning that same iterator every time.
 */
package app.sequence

internal class IteratorSequence(private val iterator: Iterator<Any?>) :
    Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = iterator
}
