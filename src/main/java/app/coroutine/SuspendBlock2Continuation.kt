@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

// Starts a suspend block with a receiver, seen as a plain function of receiver and continuation, on the first resume.
private class SuspendBlock2Continuation<P1, T>(val p1 : P1, completion : Continuation<T>, val block : P1.(Continuation<T>) -> Any?) : RestrictedContinuationImpl(completion as Continuation<Any?>) {
    
    /**
     * 0 until the block starts, 1 while its suspended result is pending, 2 after completion.
     */
    private var state = 0
    
    override fun invokeSuspend(result : Result<Any?>) : Any? {
        when (state) {
            0 -> {
                state ++
                result.getOrThrow()
                // p1 is passed first as the receiver, then this continuation. A block that
                // suspends finishes through state 1.
                @Suppress("UNCHECKED_CAST") return block(
                    p1, this as Continuation<T>
                )
            }
            
            1 -> {
                state ++
                return result.getOrThrow()
            }
            
            else -> {
                throw IllegalStateException("This coroutine had already completed")
            }
        }
    }
}
