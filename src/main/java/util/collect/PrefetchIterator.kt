/*
 * Base iterator whose subclasses produce one element per prefetch call. hasNext runs prefetch only
 * when no element is waiting. next returns that element and resets the state so the following
 * hasNext fetches again. Once DONE, the state never changes.
 */
package util.collect

internal abstract class PrefetchIterator<T : Any> : Iterator<T> {

    private var state = STATE_NOT_READY
    private lateinit var nextValue: T

    /**
     * Computes the next element and hands it to [setNext], or calls [done] when there is none left.
     */
    protected abstract fun prefetch()

    override fun hasNext(): Boolean {
        require(state != STATE_FAILED)
        return when (state) {
            STATE_DONE -> false
            STATE_READY -> true
            else -> tryToPrefetch()
        }
    }

    override fun next(): T {
        if (hasNext()) {
            state = STATE_NOT_READY
            return nextValue
        } else {
            throw NoSuchElementException()
        }
    }

    protected fun setNext(value: T) {
        nextValue = value
        state = STATE_READY
    }

    protected fun done() {
        state = STATE_DONE
    }

    private fun tryToPrefetch(): Boolean {
        // The state is set to failed first. A prefetch that throws, or that calls neither setNext
        // nor done, leaves it failed, and the require in hasNext then throws on every later call.
        state = STATE_FAILED
        prefetch()
        return state == STATE_READY
    }

    private companion object {
        const val STATE_READY = 1
        const val STATE_NOT_READY = 2
        const val STATE_DONE = 3
        const val STATE_FAILED = 4
    }

}
