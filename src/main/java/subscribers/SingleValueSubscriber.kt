package subscribers

import app.collect.k_2
import i7.h_2
import p.g_2
import x5.j_2
import y5.b_2

class SingleValueSubscriber(
    private val downstream: h_2<Any?>,
    private val defaultValue: Any?
) : j_2<Any?> {

    private var value: Any? = null
    /**
     * Kept separate from value so that a received null still counts as a value.
     */
    private var hasValue = false

    private val kind: Int = 1

    private lateinit var subscription: b_2

    override fun a(s: b_2) {
        subscription = s
        // Dispose the subscription when the continuation is cancelled.
        downstream.n { s.c() }
    }

    override fun b() {
        if (hasValue) {
            if (downstream.a()) {
                downstream.j(Result.success(value))
            }
        } else {
            // With no value received, kind 2 yields defaultValue; any other kind fails with
            // NoSuchElementException.
            val p = kind
            if (p == 2) {
                downstream.j(Result.success(defaultValue))
            } else if (downstream.a()) {
                downstream.j(
                    Result.failure<Any?>(NoSuchElementException("No value received via onNext for " + k_2.b(p)))
                )
            }
        }
    }

    override fun d(t: Any?) {
        val p = kind
        when (g_2.a(p)) {
            // The first value resumes downstream at once and cancels the subscription; later
            // values are ignored.
            0, 1 -> if (!hasValue) {
                hasValue = true
                downstream.j(Result.success(t))
                subscription.c()
            }

            // These cases keep the latest value until completion. With kind 4, a second value
            // fails downstream and cancels instead.
            2, 3 -> {
                if (p == 4 && hasValue) {
                    if (downstream.a()) {
                        downstream.j(
                            Result.failure<Any?>(IllegalArgumentException("More than one onNext value for " + k_2.b(p)))
                        )
                    }
                    subscription.c()
                } else {
                    value = t
                    hasValue = true
                }
            }
        }
    }

    override fun onError(e: Throwable) {
        downstream.j(Result.failure<Any?>(e))
    }
}
