/*
 * Builds copies of requests carrying the cached tokens, skipping any token that is empty.
 */
package app.auth

import okhttp3.Request
import java.util.concurrent.atomic.AtomicBoolean

class TokenRefresher(val clientKey: String, val token: TokenConfig, val cache: TokenCache) {
    /**
     * Set while a refresh is in progress; TokenAuthenticator uses it together with lock so that
     * one thread runs the refresh.
     */
    val refreshing = AtomicBoolean(false)

    fun attachTokens(request: Request): Request {
        return cache.run {
            val access = tokens.get(accessKeyName) ?: ""
            val refresh = tokens.get(refreshKeyName) ?: ""
            request.newBuilder().also {
                if (access.isNotEmpty()) it.header(token.accessKey, access)
                if (refresh.isNotEmpty()) it.header(token.refreshKey, refresh)
            }.build()
        }
    }
    val lock = Object()
}
