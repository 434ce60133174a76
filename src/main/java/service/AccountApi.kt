package service

import app.account.AccountStore
import app.auth.TokenConfig
import app.auth.TokenCache
import app.config.ClientConfigs
import client.serviceFor
import http.ClientConfig
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import app.utils.toJson
import result.HttpResult
import ui.view.ApplicationHolder

/**
 * Sign-in service calls (blocking: call them off the main thread). Its client keeps the tokens
 * the service hands out (TokenCache "account") and refreshes them on a 401.
 */
object AccountApi {
    const val CLIENT_KEY = "account"
    private const val BASE_URL = "https://auth.example/"

    class SignIn(val account: String? = null)

    private fun config(): ClientConfig {
        val entry = ClientConfigs.load(CLIENT_KEY)
        return entry.clientConfig ?: synchronized(entry) {
            entry.clientConfig ?: ClientConfig.Builder().apply {
                tag = CLIENT_KEY
                tokenCache = TokenCache(ApplicationHolder.application, CLIENT_KEY, TokenConfig())
            }.build().also {
                // A refresh token the service refuses ends the session here.
                it.onError = { clearTokens(); AccountStore.instance().clear() }
                entry.clientConfig = it
            }
        }
    }

    private fun <T : Any> post(path: String, type: Class<T>, fields: Map<String, String> = emptyMap()): HttpResult<T> {
        config()
        val service = serviceFor(CLIENT_KEY).newService(BASE_URL + path, type.kotlin)
        service.body = fields.toJson().toRequestBody("application/json;charset=utf-8".toMediaType())
        return service.execute()
    }

    /** Asks the service to send a sign-in code to phone. */
    fun sendCode(phone: String): Boolean = post("users.send_code", ByteArray::class.java, mapOf("phone" to phone)).isSuccessful

    /** Signs in with phone and the code it received; the account id, or null when refused. */
    fun signIn(phone: String, code: String): String? =
        post("users.login", SignIn::class.java, mapOf("phone" to phone, "code" to code)).body?.account

    /** Signs out; the tokens kept here are dropped whatever the service answers. */
    fun signOut(): Boolean = post("users.logout", ByteArray::class.java).isSuccessful.also { clearTokens() }

    /** Deletes the account on the service, then drops the tokens. */
    fun cancelAccount(): Boolean = post("users.cancel", ByteArray::class.java).isSuccessful.also { if (it) clearTokens() }

    private fun clearTokens() {
        val cache = config().tokenCache ?: return
        cache.tokens[cache.accessKeyName] = ""
        cache.tokens[cache.refreshKeyName] = ""
        cache.prefs.edit().clear().commit()
    }
}
