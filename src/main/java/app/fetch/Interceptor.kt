package app.fetch

import io.reactivex.rxjava3.functions.Cancellable
import okhttp3.Call
import okhttp3.Response

/**
 * One request whose answer becomes a Request<A>; B is the type the caller asked for. Cancelling
 * (when the subscriber disposes) cancels the running call.
 */
abstract class Interceptor<A, B> : Cancellable {
    class Config {
        var callback: ((Request<Any>) -> Unit)? = null
    }

    val config = Config()

    @Volatile
    var call: Call? = null

    abstract fun parseResponse(call: Call, response: Response, bytes: ByteArray?): Request<A>

    override fun cancel() {
        call?.cancel()
    }
}
