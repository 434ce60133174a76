package service

import app.utils.gson
import http.ClientConfig
import okhttp3.Request
import okhttp3.RequestBody
import result.HttpResult
import java.io.IOException

/**
 * One blocking call to url on the client of clientConfig: a GET, or a POST when body is set. A 2xx
 * body is read as bytes, text or JSON of type; any other answer or a failure calls the config's
 * onError.
 */
class HttpService<T>(val clientConfig: ClientConfig, val url: String, val type: Class<T>) {
    var body: RequestBody? = null

    fun execute(): HttpResult<T> {
        val builder = Request.Builder().url(url)
        clientConfig.headers.forEach { (name, value) -> builder.header(name, value) }
        body?.let { builder.post(it) }
        return call(builder.build())
    }

    private fun call(request: Request): HttpResult<T> {
        val result = try {
            clientConfig.client.newCall(request).execute().use { response ->
                val body = if (response.isSuccessful) response.body?.bytes()?.let { parseBody(it, type) } else null
                HttpResult(response.code, body)
            }
        } catch (e: IOException) {
            HttpResult<T>(-1, null, e)
        }
        if (!result.isSuccessful) clientConfig.onError?.invoke(result)
        return result
    }
}

/**
 * A body read as raw bytes, text, or JSON of type.
 */
@Suppress("UNCHECKED_CAST")
fun <T> parseBody(bytes: ByteArray, type: Class<T>): T? = when (type) {
    ByteArray::class.java -> bytes as T
    String::class.java -> String(bytes) as T
    else -> gson.value.fromJson(String(bytes), type)
}
