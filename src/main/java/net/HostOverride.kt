package net

import okhttp3.Authenticator
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Points every request at one server when the system property "pandora.server" is set (for
 * example http://127.0.0.1:8080, used by the tests and the stand-in server in stubs/server); unset,
 * requests go to the hosts the code names.
 */
object HostOverride : Interceptor {
    const val PROPERTY = "pandora.server"

    private fun target(): HttpUrl? = System.getProperty(PROPERTY)?.takeIf { it.isNotEmpty() }?.toHttpUrl()

    /** The app's own request sent to target; it carries the app's own request as its tag. */
    private fun redirect(request: Request, target: HttpUrl): Request {
        val url = request.url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build()
        return request.newBuilder().url(url).tag(Request::class.java, request).build()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val target = target() ?: return chain.proceed(chain.request())
        val request = chain.request()
        // The answer names the app's own request.
        return chain.proceed(redirect(request, target)).newBuilder().request(request).build()
    }

    /**
     * OkHttp asks the authenticator about the request this interceptor sent: app is shown the
     * app's own request instead, and the retry it asks for goes to the set server again.
     */
    fun authenticator(app: Authenticator) = Authenticator { route, response ->
        val own = response.request.tag(Request::class.java) ?: return@Authenticator app.authenticate(route, response)
        val retry = app.authenticate(route, response.newBuilder().request(own).build())
        val target = target()
        if (retry == null || target == null) retry else redirect(retry, target)
    }
}
