/*
 * Reads three manifest meta-data strings at app startup through the androidx.startup Initializer
 * contract. It builds an https URI from the domain and key, pairs it with the md5 string in a
 * FontRequest and FontConfig, and then installs the result as the process-wide EmojiCompat
 * configuration.
 */
package belvinor.android.utils.emoji

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.emoji2.text.EmojiCompat
import androidx.startup.Initializer
import fonts.FontConfig
import fonts.FontRequest

class BelvinorEmojiCompatInitializer : Initializer<Unit> {

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // With no dependencies, startup can run this initializer without waiting for any other
        // one.
        return emptyList()
    }

    @Suppress("DEPRECATION")
    override fun create(context: Context) {
        val appInfo = context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        )
        // Each of these three calls throws if its meta-data entry is absent, so app startup fails
        // instead of running with a partial font configuration.
        val domain = requireNotNull(appInfo.metaData.getString("belvinor.android.utils.emoji.font.domain"))
        val key = requireNotNull(appInfo.metaData.getString("belvinor.android.utils.emoji.font.key"))
        val md5 = requireNotNull(appInfo.metaData.getString("belvinor.android.utils.emoji.font.md5"))

        // The URI takes its authority from the domain and its path from the key.
        val uriString = Uri.Builder()
            .scheme("https")
            .authority(domain)
            .path(key)
            .build()
            .toString()
        val fontRequest = FontRequest(uriString, md5)
        val config = FontConfig(context, fontRequest)
        EmojiCompat.init(config)
    }

}
