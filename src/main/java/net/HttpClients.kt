package net

import app.fetch.EnqueueCall
import app.fetch.FetchCall
import app.fetch.FetchResult
import client.serviceFor
import errors.HttpStatusException
import http.ClientConfig
import http.body.HttpBody
import io.reactivex.rxjava3.core.Observable
import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.BufferedSink
import service.parseBody
import kotlin.reflect.KClass

/**
 * Named HTTP clients (configurations from app.config.ClientConfigs) and the requests built on them;
 * each request becomes an Observable with one item.
 */
object HttpClients {

    val defaultClient: Client by lazy { client("default") }

    fun client(name: String) = Client(name)

    fun <T : Any> post(type: Class<T>, url: String): HttpRequest<T> = defaultClient.post(type, url)

    class Client(val name: String) {
        val config: ClientConfig
            get() = serviceFor(name).clientConfig

        fun <T : Any> get(url: String, type: KClass<T>) = HttpRequest(config, url, type.java, false)

        fun <T : Any> post(type: Class<T>, url: String) = HttpRequest(config, url, type, true)
    }

    class HttpRequest<T : Any>(
        val clientConfig: ClientConfig,
        val url: String,
        val type: Class<T>,
        val isPost: Boolean
    ) : FetchCall<Any, Any>() {
        private val params = ArrayList<Pair<String, String>>()
        private val headers = LinkedHashMap<String, String>()
        var body: HttpBody? = null

        /** Adds name=value to the query; a null value is left out. */
        fun addParam(value: String?, name: String) {
            if (value != null) params.add(name to value)
        }

        fun header(name: String, value: String) {
            headers[name] = value
        }

        fun toObservable(): Observable<T> =
            Observable.create<FetchResult<Any>> { emitter ->
                EnqueueCall(this, emitter).invoke(clientConfig.client.newCall(build()))
            }.map { type.cast(it.value) }

        fun asObservable(): Observable<T> = toObservable()

        override fun parseResponse(call: Call, response: Response, bytes: ByteArray?): FetchResult<Any> {
            if (!response.isSuccessful) return FetchResult(response.code, null, HttpStatusException(response.code))
            val value = try {
                bytes?.let { parseBody(it, type) }
            } catch (e: RuntimeException) {
                return FetchResult(response.code, null, e)
            }
            return FetchResult(response.code, value, if (value == null) HttpStatusException(response.code) else null)
        }

        private fun build(): Request {
            val url = url.toHttpUrl().newBuilder().apply {
                params.forEach { (name, value) -> addQueryParameter(name, value) }
            }.build()
            val builder = Request.Builder().url(url)
            clientConfig.headers.forEach { (name, value) -> builder.header(name, value) }
            headers.forEach { (name, value) -> builder.header(name, value) }
            if (isPost) builder.post(body?.let { BodyAdapter(it) } ?: ByteArray(0).toRequestBody(null))
            return builder.build()
        }
    }

    /** Sends an HttpBody as OkHttp's request body. */
    private class BodyAdapter(val body: HttpBody) : RequestBody() {
        override fun contentType(): MediaType? = body.contentType
        override fun contentLength(): Long = body.contentLength
        override fun writeTo(sink: BufferedSink) = body.writeTo(sink)
    }
}
