package app.fetch

import io.reactivex.rxjava3.core.ObservableEmitter
import okhttp3.Call

/**
 * Starts the call and ties its lifetime to the subscriber.
 */
internal class EnqueueCall(
        val fetchCall: FetchCall<Any, Any>,
        val emitter: ObservableEmitter<FetchResult<Any>>
) : (Call) -> Unit {

    override fun invoke(call: Call) {
        // The call is stored before enqueueing so the fetch call can cancel it.
        fetchCall.call = call
        call.enqueue(FetchCallback(fetchCall, emitter))
        // Disposing the subscription invokes the fetch call's cancel.
        emitter.setCancellable(fetchCall)
    }
}
