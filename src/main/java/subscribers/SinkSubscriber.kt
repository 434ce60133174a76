package subscribers

import i7.h_2
import x5.l_2
import y5.b_2

/**
 * Resumes the sink with each value or error, wrapped in a Result.
 */
class SinkSubscriber(private val sink: h_2<Any>) : l_2<Any> {
    override fun a(s: b_2) {
        // Dispose the subscription when the continuation is cancelled.
        sink.n { s.c() }
    }

    override fun b(t: Any) {
        sink.j(Result.success(t))
    }

    override fun onError(e: Throwable) {
        sink.j(Result.failure<Any>(e))
    }
}
