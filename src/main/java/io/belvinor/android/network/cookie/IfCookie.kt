/*
 * Holds one cookie as mutable fields that match the Set-Cookie attributes, and toString writes
 * them back in header form. The persistent flag decides whether expiresAt counts at all, both in
 * isNotExpired and in the expires or max-age part of toString.
 */
package io.belvinor.android.network.cookie

import android.annotation.SuppressLint
import androidx.annotation.Keep
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
class IfCookie {

    var name: String? = null
    var value: String? = null
    /**
     * Epoch milliseconds; it is read only when persistent is true.
     */
    var expiresAt: Long = 0
    var domain: String? = null
    var path: String? = null
    var secure = false
    var httpOnly = false
    var persistent = false
    var hostOnly = false // 标识cookie是否是固定HOST

    fun hasValue(): Boolean {
        // Both null and an empty string count as having no value.
        return value.isNullOrEmpty().not()
    }

    /**
     * A session (non-persistent) cookie lasts for the session; a persistent one only until
     * expiresAt, so Long.MIN_VALUE (delete at once) counts as expired.
     */
    val isNotExpired: Boolean
        get() = !persistent || expiresAt > System.currentTimeMillis()

    @SuppressLint("SimpleDateFormat")
    override fun toString(): String {
        return buildString {
            append(name)
            append('=')
            append(value)
            if (persistent) {
                // The delete-at-once marker becomes max-age=0 because it cannot be formatted as a
                // real date.
                if (expiresAt == Long.MIN_VALUE) {
                    append("; max-age=0")
                } else {
                    append("; expires=")
                    append(
                        SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US).apply {
                            isLenient = false
                            timeZone = TimeZone.getTimeZone("UTC")
                        }.format(Date(expiresAt))
                    )
                }
            }
            // Host-only cookies leave out the domain attribute.
            if (!hostOnly) {
                append("; domain=")
                append(domain)
            }
            append("; path=")
            append(path)
            if (secure) {
                append("; secure")
            }
            if (httpOnly) {
                append("; httponly")
            }
        }
    }

    companion object

}
