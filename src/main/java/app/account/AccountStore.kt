package app.account

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import prefs.Preferences

/** A signed-in account. */
data class Session(val account: String)

/** The calls the account screens make to the sign-in service (the network layer implements it). */
interface AccountApi {
    /** Asks the service to send a sign-in code to [phone]. */
    suspend fun sendCode(phone: String)

    /** Signs in with [phone] and [code]; the session the service answers with. */
    suspend fun login(phone: String, code: String): Session

    /** Cancels [account] at the service. */
    suspend fun cancelAccount(account: String)
}

/**
 * The sign-in state: kept in the preference store, so it survives a restart, and offered as
 * [sessionFlow] (null when signed out).
 */
class AccountStore private constructor() {
    private val session = MutableStateFlow(
        Preferences.get("", KEY_ACCOUNT).takeIf { it.isNotEmpty() }?.let(::Session)
    )

    val sessionFlow: StateFlow<Session?> = session.asStateFlow()

    fun isLogin(): Boolean = session.value != null

    suspend fun sendCode(phone: String) {
        service().sendCode(phone)
    }

    suspend fun login(phone: String, code: String) {
        val signedIn = service().login(phone, code)
        Preferences.put(signedIn.account, KEY_ACCOUNT)
        session.value = signedIn
    }

    fun logout() {
        Preferences.put(null, KEY_ACCOUNT)
        session.value = null
    }

    /** Cancels the signed-in account at the service, then signs out; nothing when signed out. */
    suspend fun cancelAccount() {
        val current = session.value ?: return
        service().cancelAccount(current.account)
        logout()
    }

    private fun service(): AccountApi = api ?: throw IllegalStateException("no sign-in service")

    companion object {
        private const val KEY_ACCOUNT = "pandora_account"

        /** The sign-in client; set at start by the network layer. */
        @JvmStatic
        var api: AccountApi? = null

        private val instance by lazy { AccountStore() }

        @JvmStatic
        fun instance(): AccountStore = instance
    }
}
