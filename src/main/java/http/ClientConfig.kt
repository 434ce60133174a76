package http

import app.auth.TokenCache
import http.body.l_2
import http.body.u_2
import o7.c_2
import result.HttpResult
import session.CookieStore
import session.Headers
import java.util.concurrent.TimeUnit

class ClientConfig {
    lateinit var headers: Headers

    lateinit var cookieStore: CookieStore

    lateinit var tag: String

    lateinit var client: u_2

    var logger: TokenCache? = null

    var onError: ((HttpResult<*>) -> Unit)? = null

    var onEvent: ((CookieStore, Headers) -> Unit)? = null

    class Builder {
        val cookieStore = CookieStore()
        val headers = Headers()
        var tag: String? = null
        var logger: TokenCache? = null
        /**
         * One value drives all three timeouts r, s and t; the default 10_000 ms is 10 s.
         */
        var timeoutMillis: Long = 10_000
        val clientBuilder = u_2.a_2()

        fun build() =
            ClientConfig().apply {
                headers = this@Builder.headers
                cookieStore = this@Builder.cookieStore
                // A null tag becomes an empty string.
                tag = this@Builder.tag ?: ""
                // The same clientBuilder is modified on every build(); every config built by one
                // Builder also shares its headers and cookieStore.
                clientBuilder.apply {
                    r = c_2.b(timeoutMillis, TimeUnit.MILLISECONDS)
                    s = c_2.b(timeoutMillis, TimeUnit.MILLISECONDS)
                    t = c_2.b(timeoutMillis, TimeUnit.MILLISECONDS)
                    a = l_2().apply {
                        synchronized(this) { b = 32 }
                        b()
                        synchronized(this) { a = 64 }
                        b()
                    }
                }
                client = u_2(clientBuilder)
                logger = this@Builder.logger
                // Both callbacks always start null and must be set after build().
                onError = null
                onEvent = null
            }
    }
}
