/*
 * Answers a 401 by refreshing tokens once and retrying the request with the current tokens
 * attached. The thread that flips refresher.refreshing to true runs the refresh under
 * refresher.lock. Other threads wait on that lock and retry only while the flag is still set.
 * Retries carry an Authorization header, so a second 401 on them is given up.
 */
package app.auth

import android.util.Log
import client.handler
import client.notifyExpired
import client.serviceFor
import log.AppLog
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator(
    val token: TokenConfig,
    val expiredCallback: (() -> Unit)?,
    val refresher: TokenRefresher
) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.code != 401) return null

        // 已带 Authorization 标记的请求（刷新后的重试）不再处理
        response.request.header("Authorization")?.also { if (it.isNotEmpty()) return null }

        // A 401 from the refresh endpoint itself is not retried; expiry is reported through
        // expiredCallback instead.
        if (response.request.url.toString().contains(token.refreshApi)) {
            AppLog.log { "token expired!" }
            expiredCallback?.let { notifyExpired(it) }
            return null
        }

        val req = response.request
        val refresh: Boolean = refresher.let {
            val started = it.refreshing.compareAndSet(false, true)
            if (!started) {
                Thread.sleep(100) // 已有刷新在进行，稍候
            }
            started
        }

        synchronized(refresher.lock) {
            if (refresh) {
                AppLog.log { "start refresh, because 401 of " + req.url }
                val newResponse = serviceFor(refresher.clientKey).newService(refresher.token.refreshApi, ByteArray::class).execute()
                // No body means the refresh failed (HttpService gives a body only for a 2xx answer).
                if (newResponse.body == null) {
                    val tag = AppLog.explicitTag.get()
                    if (tag != null) AppLog.explicitTag.remove()
                    AppLog.write(Log.ERROR, tag ?: "IfLog", { "token refresh failed" }, null)
                    refresher.refreshing.set(false)
                    return null
                }
                AppLog.log { "token refresh success" }
                // 5 秒后复位刷新状态
                handler.postDelayed({ refresher.refreshing.set(false) }, 5000)
            }

            // After a successful refresh the flag stays true for 5000 ms, so a thread that lost
            // the compareAndSet and then gets the lock retries with the fresh tokens; once the
            // flag resets, such a thread gets null.
            if (refresher.refreshing.get()) refresher.attachTokens(req) else null
        }.also {
            return it?.newBuilder()?.header("Authorization", "true")?.build()
        }
    }
}
