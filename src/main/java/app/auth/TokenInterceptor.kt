/*
 * Attaches the cached tokens to every outgoing request. When a 2xx answer returns either token
 * header, it stores the new values in TokenCache.tokens and writes both to prefs.
 */
package app.auth

import log.AppLog
import okhttp3.Interceptor
import okhttp3.Response

class TokenInterceptor(val refresher: TokenRefresher, val cache: TokenCache) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(refresher.attachTokens(chain.request()))
        if (response.isSuccessful) {
            response.headers.also {
                val access = it.get(cache.accessKeyName) ?: ""
                val refresh = it.get(cache.refreshKeyName) ?: ""
                // An empty or absent header leaves the cached value as it is; for example, a
                // response with only a new access token keeps the old refresh token.
                if (access.isNotEmpty() || refresh.isNotEmpty()) {
                    AppLog.log { "access token updating: ${if (access.isEmpty()) "" else "***"} " }
                    AppLog.log { "refresh token updating: ${if (refresh.isEmpty()) "" else "***"} " }
                    if (access.isNotEmpty()) cache.tokens.put(cache.accessKeyName, access)
                    if (refresh.isNotEmpty()) cache.tokens.put(cache.refreshKeyName, refresh)
                    AppLog.log { "tokens: " + cache.tokens.mapValues { entry -> if (entry.value.isEmpty()) "" else "***" } }
                    // commit writes synchronously and returns whether the write succeeded, so the
                    // flag logged next reflects the saved state.
                    val flushed = cache.prefs.edit()
                        .putString(cache.accessKeyName, cache.tokens.get(cache.accessKeyName) ?: "")
                        .putString(cache.refreshKeyName, cache.tokens.get(cache.refreshKeyName) ?: "")
                        .commit()
                    AppLog.log { "flush token: $flushed" }
                    // Logged only to show whether the file now exists and how large it is.
                    if (cache.cacheFile.exists()) {
                        AppLog.log { "dump token prefs: " + cache.cacheFile.length() + " bytes" }
                    } else {
                        AppLog.log { "token prefs doesn't exist!" }
                    }
                }
            }
        }
        return response
    }
}
