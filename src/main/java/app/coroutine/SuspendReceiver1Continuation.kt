/*
 * Turns a continuation-taking function into a continuation that carries the given context: the
 * first resume calls the block with this object, so the block sees that context, and the second
 * passes the block's result on to completion; any further resume throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Starts a suspend block, seen as a plain function of its continuation, on the first resume, in the given context.
private class SuspendReceiver1Continuation<T>(completion : Continuation<T>, context : CoroutineContext, val block : (Continuation<T>) -> Any?) : ContinuationImpl(completion as Continuation<Any?>, context) {
    
    private var state = 0
    
    override fun invokeSuspend(result : Result<Any?>) : Any? {
        when (state) {
            0 -> {
                // Advanced before the call, so a resume coming back from the block lands in state
                // 1.
                state ++
                result.getOrThrow()
                @Suppress("UNCHECKED_CAST") return block(
                    this as Continuation<T>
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
