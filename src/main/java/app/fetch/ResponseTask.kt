package app.fetch

import io.reactivex.rxjava3.core.ObservableEmitter

/**
 * Emits the result to the subscriber, then runs the configured callback whatever the outcome.
 */
internal class ResponseTask(
    private val result: FetchResult<Any>,
    private val emitter: ObservableEmitter<FetchResult<Any>>,
    private val fetchCall: FetchCall<Any, Any>
) : () -> Unit? {

    override fun invoke(): Unit? {
        // A result with no error completes the stream after one item; any error ends it with
        // RequestException instead.
        if (result.error == null) {
            emitter.onNext(result)
            emitter.onComplete()
        } else {
            emitter.onError(RequestException(result))
        }
        // The callback runs after the emitter has already terminated, on success and on error
        // alike.
        return fetchCall.config.callback?.invoke(result)
    }

}
