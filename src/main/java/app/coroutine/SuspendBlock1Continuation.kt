/*
 * Adapts a function that takes a continuation into a restricted continuation: the first resume
 * calls the block with this object as its continuation, the second passes the block's later result
 * on, and any further resume throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

// Starts a suspend block, seen as a plain function of its continuation, on the first resume.
private class SuspendBlock1Continuation<T>(completion : Continuation<T>, val block : (Continuation<T>) -> Any?) : RestrictedContinuationImpl(completion as Continuation<Any?>) {
    
    /**
     * Counts resumes: 0 before the block starts, 1 once it has been called.
     */
    private var state = 0
    
    override fun invokeSuspend(result : Result<Any?>) : Any? {
        when (state) {
            0 -> {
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
