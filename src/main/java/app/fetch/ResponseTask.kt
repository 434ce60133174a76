package app.fetch

import io.reactivex.rxjava3.core.ObservableEmitter

/**
 * Emits the request to the subscriber, then runs the configured callback whatever the outcome.
 */
internal class ResponseTask(
    private val request: Request<Any>,
    private val resultCollector: ObservableEmitter<Request<Any>>,
    private val interceptor: Interceptor<Any, Any>
) : () -> Unit? {

    override fun invoke(): Unit? {
        // A request with no error completes the stream after one item; any error ends it with
        // RequestException instead.
        if (request.error == null) {
            resultCollector.onNext(request)
            resultCollector.onComplete()
        } else {
            resultCollector.onError(RequestException(request))
        }
        // The callback runs after the emitter has already terminated, on success and on error
        // alike.
        return interceptor.config.callback?.invoke(request)
    }

}
