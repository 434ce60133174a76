/*
 * Result holds no state of its own; its Failure wraps a Throwable and compares by it, and
 * exceptionOrNull returns that Throwable for a Failure, else null.
 */
package app.lazy

import java.io.Serializable

class Result<out T> : Serializable {

    public class Failure(@JvmField public val exception: Throwable) : Serializable {

        public override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        public override fun hashCode(): Int = exception.hashCode()
        public override fun toString(): String = "Failure($exception)"
    }

    companion object {
        fun exceptionOrNull(cause: Any?): Throwable? =
            (cause as? Failure)?.exception
    }

}
