/*
 * Abstract set whose size always comes from the subclass's elementCount.
 */
package util.collect

abstract class CountedSet<E : Any> : java.util.AbstractSet<E>() {
    abstract fun elementCount(): Int

    override val size: Int
        get() = elementCount()
}
