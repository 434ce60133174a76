package subscribers

import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes the sink with each value or error, wrapped in a Result.
 */
class SinkSubscriber<T : Any>(private val sink: CancellableContinuation<T>) : SingleObserver<T> {
    override fun onSubscribe(s: Disposable) {
        // Dispose the subscription when the continuation is cancelled.
        sink.invokeOnCancellation { s.dispose() }
    }

    override fun onSuccess(t: T) {
        sink.resumeWith(Result.success(t))
    }

    override fun onError(e: Throwable) {
        sink.resumeWith(Result.failure(e))
    }
}
