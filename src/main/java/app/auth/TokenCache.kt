/*
 * Loads the access and refresh tokens saved in a per-client SharedPreferences file into a
 * concurrent map. An absent value is stored as an empty string, so later reads of either key never
 * see null. TokenInterceptor updates tokens and writes them back through prefs; cacheFile is only
 * used to log the size of the XML file behind prefs.
 */
package app.auth

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.ContextCompat
import log.AppLog
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class TokenCache(context: Context, clientKey: String, token: TokenConfig) {
    val accessKeyName = token.accessKey
    val refreshKeyName = token.refreshKey
    val tokens = ConcurrentHashMap<String, String>()
    val prefs: SharedPreferences
    val cacheFile: File

    init {
        // Assumes the prefs file lives at shared_prefs/<prefs name>.xml under the app data
        // directory.
        cacheFile = File(ContextCompat.getDataDir(context), "shared_prefs/token_prefs_${clientKey}.xml")
        prefs = context.getSharedPreferences("token_prefs_$clientKey", Context.MODE_PRIVATE)
        AppLog.log { "token cache init: $clientKey" }
        if (cacheFile.exists()) {
            AppLog.log { "dump token prefs: " + cacheFile.length() + " bytes" }
        } else {
            AppLog.log { "token prefs doesn't exist!" }
        }
        val access = prefs.getString(accessKeyName, null)
        val refresh = prefs.getString(refreshKeyName, null)
        AppLog.log { "access: ${if (access.isNullOrEmpty()) "" else "***"}" }
        AppLog.log { "refresh: ${if (refresh.isNullOrEmpty()) "" else "***"}" }
        tokens.put(accessKeyName, access ?: "")
        tokens.put(refreshKeyName, refresh ?: "")
        AppLog.log { "tokens: " + tokens.mapValues { if (it.value.isEmpty()) "" else "***" } }
    }
}
