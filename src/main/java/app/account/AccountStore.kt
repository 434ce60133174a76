package app.account

import app.utils.AppScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.Preferences
import service.AccountApi

/** A signed-in account. */
data class Session(val account: String)

/**
 * The sign-in state: kept in the preference store, so it survives a restart, and offered as
 * [sessionFlow] (null when signed out). The calls go to the sign-in service through AccountApi.
 */
class AccountStore private constructor() {
    private val session = MutableStateFlow(
        Preferences.get("", KEY_ACCOUNT).takeIf { it.isNotEmpty() }?.let(::Session)
    )

    val sessionFlow: StateFlow<Session?> = session.asStateFlow()

    fun isLogin(): Boolean = session.value != null

    suspend fun sendCode(phone: String) {
        val sent = withContext(Dispatchers.IO) { AccountApi.sendCode(phone) }
        check(sent) { "code not sent" }
    }

    suspend fun login(phone: String, code: String) {
        val account = withContext(Dispatchers.IO) { AccountApi.signIn(phone, code) }
            ?: throw IllegalStateException("sign-in refused")
        Preferences.put(account, KEY_ACCOUNT)
        session.value = Session(account)
    }

    /** Signs out here at once; the service is told in the background. */
    fun logout() {
        clear()
        AppScope.scope.launch(Dispatchers.IO) { runCatching { AccountApi.signOut() } }
    }

    /** Cancels the signed-in account at the service, then signs out; nothing when signed out. */
    suspend fun cancelAccount() {
        if (session.value == null) return
        val cancelled = withContext(Dispatchers.IO) { AccountApi.cancelAccount() }
        check(cancelled) { "account not cancelled" }
        clear()
    }

    /** Signs out here only, telling the service nothing. */
    fun clear() {
        Preferences.put(null, KEY_ACCOUNT)
        session.value = null
    }

    companion object {
        private const val KEY_ACCOUNT = "pandora_account"

        private val instance by lazy { AccountStore() }

        @JvmStatic
        fun instance(): AccountStore = instance
    }
}
