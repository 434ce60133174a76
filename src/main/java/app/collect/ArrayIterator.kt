/*
 * Iterates an array in order; calling next past the end throws NoSuchElementException and leaves
 * the index unchanged.
 */
package app.collect

class ArrayIterator<T>(private val array: Array<T>) : Iterator<T> {
    private var index = 0

    override fun hasNext() = index < array.size

    override fun next(): T {
        return try {
            array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
