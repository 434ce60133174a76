/*
 * Holds the setup for one HTTP client: headers, cookie store, tag, optional token cache, callbacks
 * and the built OkHttpClient. Builder.build creates a ClientConfig and hands it the builder's own
 * headers and cookie store instances. It then configures the single OkHttpClient.Builder that it
 * owns and builds the client last, so the token interceptor and authenticator are in place before
 * the client exists.
 */
package http

import app.auth.TokenConfig
import app.auth.TokenAuthenticator
import app.auth.TokenCache
import app.auth.TokenInterceptor
import app.auth.TokenRefresher
import net.HostOverride
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import result.HttpResult
import session.CookieStore
import session.Headers
import java.util.concurrent.TimeUnit

class ClientConfig {
    lateinit var headers: Headers

    lateinit var cookieStore: CookieStore

    lateinit var tag: String

    lateinit var client: OkHttpClient

    var tokenCache: TokenCache? = null

    var onError: ((HttpResult<*>) -> Unit)? = null

    var onEvent: ((CookieStore, Headers) -> Unit)? = null

    class Builder {
        val cookieStore = CookieStore()
        val headers = Headers()
        var tag: String? = null
        var tokenCache: TokenCache? = null
        /**
         * One value drives the connect, read and write timeouts; the default 10_000 ms is 10 s.
         */
        var timeoutMillis: Long = 10_000
        val clientBuilder = OkHttpClient.Builder()

        fun build() =
            ClientConfig().apply {
                headers = this@Builder.headers
                cookieStore = this@Builder.cookieStore
                tag = this@Builder.tag ?: ""
                clientBuilder.apply {
                    connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                    readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                    writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                    dispatcher(Dispatcher().apply {
                        // At most 64 requests run at once in total and 32 against any one host;
                        // the dispatcher queues the rest.
                        maxRequestsPerHost = 32
                        maxRequests = 64
                    })
                    cookieJar(cookieStore)
                    // clientBuilder is reused by every build call, so the identity check stops
                    // HostOverride from being added again on a second build.
                    if (interceptors().none { it === HostOverride }) addInterceptor(HostOverride)
                }
                tokenCache = this@Builder.tokenCache
                // A token cache turns on the token headers and the refresh on 401 for this client.
                val config = this
                tokenCache?.let { cache ->
                    val token = TokenConfig(cache.accessKeyName, cache.refreshKeyName)
                    val refresher = TokenRefresher(tag, token, cache)
                    // Drops any TokenInterceptor left by an earlier build, so only the one bound
                    // to this refresher remains.
                    clientBuilder.interceptors().removeAll { it is TokenInterceptor }
                    clientBuilder.addInterceptor(TokenInterceptor(refresher, cache))
                    // The callback reads config.onError only when it fires, so a handler assigned
                    // after build still receives the HttpResult with code 401.
                    clientBuilder.authenticator(HostOverride.authenticator(TokenAuthenticator(token, { config.onError?.invoke(HttpResult<Any>(401, null)) }, refresher)))
                }
                client = clientBuilder.build()
                onError = null
                onEvent = null
            }
    }
}
