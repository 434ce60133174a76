package app.fetch

import io.reactivex.rxjava3.core.ObservableEmitter
import okhttp3.Call

/**
 * Starts the call and ties its lifetime to the subscriber.
 */
internal class EnqueueCall(
        val factory: Interceptor<Any, Any>,
        val cacheLauncher: ObservableEmitter<Request<Any>>
) : (Call) -> Unit {

    override fun invoke(call: Call) {
        // The call is stored before enqueueing so the factory can cancel it.
        factory.call = call
        call.enqueue(FetchCallback(factory, cacheLauncher))
        // Disposing the subscription invokes the factory's cancel.
        cacheLauncher.setCancellable(factory)
    }
}
