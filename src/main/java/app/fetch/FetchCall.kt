package app.fetch

import io.reactivex.rxjava3.functions.Cancellable
import okhttp3.Call
import okhttp3.Response

/**
 * One request whose answer becomes a FetchResult<A>; B is the type the caller asked for. Cancelling
 * (when the subscriber disposes) cancels the running call.
 */
abstract class FetchCall<A, B> : Cancellable {
    class Config {
        var callback: ((FetchResult<Any>) -> Unit)? = null
    }

    val config = Config()

    @Volatile
    var call: Call? = null

    abstract fun parseResponse(call: Call, response: Response, bytes: ByteArray?): FetchResult<A>

    override fun cancel() {
        call?.cancel()
    }
}
