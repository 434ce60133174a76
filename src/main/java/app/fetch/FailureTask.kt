package app.fetch

import io.reactivex.rxjava3.core.ObservableEmitter
import java.io.IOException
import okhttp3.Call

/**
 * Ends the stream with the failure, then runs the configured callback.
 */
internal class FailureTask(
    private val call: Call,
    private val e: IOException,
    private val emitter: ObservableEmitter<FetchResult<Any>>,
    private val fetchCall: FetchCall<Any, Any>
) : () -> Unit {

    override fun invoke() {
        val result = FetchResult<Any>(-1, null, e)
        emitter.tryOnError(RequestException(result))
        fetchCall.config.callback?.invoke(result)
    }
}
