/*
 * Subclasses are meant to be DequeBuffers. Both members cast this to one, so any other subclass
 * gets a ClassCastException.
 */
package util.collect

import q6.DequeBuffer

/**
 * List whose size and removal work directly on the backing [DequeBuffer].
 */
abstract class DequeBackedList<E : Any> : AbstractMutableList<E>() {

    override val size: Int
        get() = (this as DequeBuffer<*>).length

    override fun removeAt(index: Int): E {
        val buffer = this as DequeBuffer<*>
        buffer.ensureOpen()
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("index: $index, size: ${size}")
        }
        // Indexes are offset by the buffer's head, so index 0 reads the element at head.
        @Suppress("UNCHECKED_CAST")
        return buffer.elementAt(buffer.head + index) as E
    }

}
