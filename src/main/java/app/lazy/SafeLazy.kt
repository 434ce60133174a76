/*
 * Computes the value once, on its first read, with double-checked locking: a volatile fast path,
 * then a synchronized recheck before the initializer runs and is dropped.
 */
package app.lazy

import java.io.Serializable

class SafeLazy<out T>(private var initializer: (() -> T)?) : Serializable {

    @Volatile
    private var _value: Any? = UNINITIALIZED

    private object UNINITIALIZED

    private val lock = this

    override fun toString(): String {
        return if (_value !== UNINITIALIZED) value.toString() else "Lazy value not initialized yet."
    }

    val value: T
        get() {
            val _v1 = _value
            if (_v1 !== UNINITIALIZED) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }
            synchronized(lock) {
                val _v2 = _value
                if (_v2 !== UNINITIALIZED) {
                    @Suppress("UNCHECKED_CAST")
                    return _v2 as T
                }
                // If the initializer throws, _value stays UNINITIALIZED and the initializer is
                // kept, so the next read tries again.
                val typedValue = initializer!!()
                _value = typedValue
                initializer = null
                return typedValue
            }
        }

}
