package net

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Points every request at one server when the system property "pandora.server" is set (for
 * example http://127.0.0.1:8080, used by the tests and the stand-in server in stubs/server); unset,
 * requests go to the hosts the code names.
 */
object HostOverride : Interceptor {
    const val PROPERTY = "pandora.server"

    override fun intercept(chain: Interceptor.Chain): Response {
        val target = System.getProperty(PROPERTY)?.takeIf { it.isNotEmpty() }?.toHttpUrl()
            ?: return chain.proceed(chain.request())
        val request = chain.request()
        val url = request.url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build()
        // The answer names the app's own request, so the authenticator still sees which endpoint
        // it came from.
        return chain.proceed(request.newBuilder().url(url).build()).newBuilder().request(request).build()
    }
}
