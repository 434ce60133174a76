@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Starts a suspend block with a receiver, seen as a plain function of receiver and continuation, on the first resume, in the given context.
private class SuspendReceiver2Continuation<P1, T>(completion : Continuation<T>, context : CoroutineContext, val block : P1.(Continuation<T>) -> Any?, val p1 : P1) : ContinuationImpl(completion as Continuation<Any?>, context) {
    
    /**
     * 0 until the block starts, 1 while its suspended result is pending, 2 after completion.
     */
    private var state = 0
    
    override fun invokeSuspend(result : Result<Any?>) : Any? {
        when (state) {
            0 -> {
                state ++
                result.getOrThrow()
                // p1 comes last in the constructor but is passed first, as the block's receiver. A
                // suspension finishes through state 1.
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
