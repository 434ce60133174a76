/*
 * Translates text into Simplified Chinese over HTTP. translate reuses a cached bearer token or
 * fetches one, posts a JSON array holding one object with a Text field, and returns the first
 * translation's text. Each network call is an Rx observable bridged into the coroutine through
 * suspendCancellableCoroutine and a SinkSubscriber. token and tokenTime are shared state that only
 * getToken writes.
 */
package app.translate

import app.looker.singletonListOf
import app.utils.toJson
import com.torrinia.pandora.thirdservice.model.MsTranslateResponse
import com.torrinia.pandora.thirdservice.model.MsTranslateResult
import http.body.HttpBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.suspendCancellableCoroutine
import net.HttpClients
import subscribers.SinkSubscriber

object MsTranslateApi {

    private var tokenTime: Long = 0
    private var token: String? = null
    private val JSON_TYPE: MediaType = "application/json;charset=utf-8".toMediaType()

    /**
     * Decodes the raw response bytes into the token with the platform default charset; the time is
     * stamped only after success, so a failed fetch leaves the old cache as it was.
     */
    suspend fun getToken(): String {
        val request = HttpClients.client("clean")
            .get(
                "https://edge.microsoft.com/translate/auth",
                ByteArray::class
            )
            .toObservable()
        val newToken: String = suspendCancellableCoroutine { cont ->
            request.firstOrError()
                .map { String(it) }
                .subscribe(SinkSubscriber(cont))
        }
        tokenTime = System.currentTimeMillis()
        token = newToken
        return newToken
    }

    suspend fun translate(text: String): String? {
        // A cached token is reused for five minutes
        val token = this.token?.takeIf {
            System.currentTimeMillis() - tokenTime < TimeUnit.MINUTES.toMillis(5)
        } ?: getToken()
        val builder = HttpClients.post(
            MsTranslateResponse::class.java,
            "https://api-edge.cognitive.microsofttranslator.com/translate?to=zh-Hans&api-version=3.0&includeSentenceLength=true"
        )
        builder.header("Authorization", "Bearer $token")
        builder.body = HttpBody.TextBodyFactory.create(
            singletonListOf(mapOf("Text" to text)).toJson(),
            JSON_TYPE
        )
        val request = builder.asObservable()
        val response = suspendCancellableCoroutine<List<MsTranslateResult>> { cont ->
            request.firstOrError().subscribe(SinkSubscriber(cont))
        }
        // Null when the response list or its first entry's translations are empty or missing.
        return response.firstOrNull()?.translations?.firstOrNull()?.text
    }

}
