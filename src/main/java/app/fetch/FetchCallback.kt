/*
 * Turns OkHttp callbacks into work for an Rx emitter: success and failure are each wrapped in a
 * task and posted through TaskRunner, never emitted straight from the callback.
 */
package app.fetch

import app.util.TaskRunner
import io.reactivex.rxjava3.core.ObservableEmitter
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

internal class FetchCallback(
    val fetchCall: FetchCall<Any, Any>,
    val emitter: ObservableEmitter<FetchResult<Any>>
) : Callback {

    override fun onResponse(call: Call, response: Response) {
        // The body is read and parsed on the callback's thread, before posting; a missing body
        // reaches parseResponse as null.
        val bytes = response.body?.bytes()
        val result = fetchCall.parseResponse(call, response, bytes)
        val task = ResponseTask(result, emitter, fetchCall)
        TaskRunner.post(Runnable { task() })
    }

    override fun onFailure(call: Call, e: IOException) {
        val task = FailureTask(call, e, emitter, fetchCall)
        TaskRunner.post(Runnable { task() })
    }
}
