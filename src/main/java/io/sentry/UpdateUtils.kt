package io.sentry

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import io.belvinor.android.update.activity.RequestPermissionActivity
import io.belvinor.android.update.download.DownloadService
import java.io.File
import java.net.IDN
import java.net.InetAddress
import java.util.Arrays
import java.util.Locale
import android.os.Build
import androidx.core.content.FileProvider
import app.collect.showToast
import ui.view.ApplicationHolder

object UpdateUtils {

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Float {
        // Scales by display density; for example, 16 dp at density 2.0 gives 32f.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.resources.displayMetrics
        )
    }

    @JvmStatic
    fun installApk(context: Context, apk: File, isForceUpdate: Boolean) = with(context) {
        // The download service is stopped on both paths, including the permission detour below.
        stopService(Intent(this, DownloadService::class.java))
        // Without install permission, the apk and force flag are handed to
        // RequestPermissionActivity and no install is started here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !packageManager.canRequestPackageInstalls()) {
            val intent = Intent(this, RequestPermissionActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("key_apk_file", apk)
            intent.putExtra("key_is_force_update", isForceUpdate)
            startActivity(intent)
            return@with
        }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The read grant lets the receiving installer open the content URI built for the apk under
        // the "<package>.fileprovider" authority.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(
            FileProvider.getUriForFile(this, "$packageName.fileprovider", apk),
            "application/vnd.android.package-archive"
        )
        startActivity(intent)
    }

    @JvmStatic
    fun Context.openNotificationSettings() {
        val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
        startActivity(intent)
    }

    @JvmStatic
    fun launchApp(packageName: String, appName: String) {
        val app = ApplicationHolder.application
        val intent = app.packageManager.getLaunchIntentForPackage(packageName)?.also {
            // Clearing action and categories and replacing the flags leaves an intent that starts
            // only the resolved component, as a new task.
            it.action = null
            for (category in it.categories) {
                it.removeCategory(category)
            }
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            app.startActivity(it)
        }
        // Reached when the package has no launch intent, so nothing was started.
        if (intent == null) {
            showToast("找不到 $appName")
        }
    }

    @JvmStatic
    fun openUrl(context: Context, url: String) = with(context) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        // Any failure to start, such as no matching activity, is reported to the user instead of
        // thrown.
        if (runCatching { startActivity(intent) }.exceptionOrNull() != null) {
            showToast("跳转失败")
        }
    }

    @JvmStatic
    fun canonicalizeHost(input: String): String? {
        // If the input contains a :, it’s an IPv6 address.
        if (input.contains(":")) {
            // The bracketed form "[::1]" is decoded without its brackets.
            val inetAddress = (if (input.startsWith("[") && input.endsWith("]")) {
                decodeIpv6(input, 1, input.length - 1)
            } else {
                decodeIpv6(input, 0, input.length)
            }) ?: return null
            val address: ByteArray = inetAddress.address
            if (address.size == 16) return inet6AddressToAscii(address)
            // An IPv4-mapped address comes back from getByAddress as 4 bytes and is returned in
            // dotted form.
            if (address.size == 4) return inetAddress.hostAddress // An IPv4-mapped IPv6 address.

            throw AssertionError("Invalid IPv6 address: '$input'")
        }

        try {
            // IDN.toASCII throws IllegalArgumentException on invalid input, which is caught below.
            // Locale.US keeps lowercasing independent of the device locale.
            val result = IDN.toASCII(input).lowercase(Locale.US)
            if (result.isEmpty()) return null

            // Confirm that the IDN ToASCII result doesn't contain any illegal characters.
            return if (containsInvalidHostnameAsciiCodes(result)) {
                null
            } else {
                result
                // TODO: implement all label verification steps.
            }
        } catch (_: IllegalArgumentException) {
            return null
        }
    }

    private fun inet6AddressToAscii(address: ByteArray): String {
        // Go through the address looking for the longest run of 0s. Each group is 2-bytes.
        var longestRunLength = 0
        var longestRunOffset = -1
        run {
            var i = 0
            while (i < address.size) {
                var currentRunOffset = i
                while (i < 16 && address[i].toInt() == 0 && address[i + 1].toInt() == 0) {
                    i += 2
                }

                val currentRunLength = i - currentRunOffset
                // Only runs of at least two groups (4 bytes) are elided. Because of the strict
                // '>', the first of equal runs wins; for example, 2001:db8:0:0:1:0:0:1 becomes
                // "2001:db8::1:0:0:1".
                if (currentRunLength > longestRunLength && currentRunLength >= 4) {
                    longestRunOffset = currentRunOffset
                    longestRunLength = currentRunLength
                }
                i += 2
            }
        }

        // Emit each 2-byte group in hex, separated by ':'. Elide the longest run of 0s.
        val result = okio.Buffer()
        var i = 0
        while (i < address.size) {
            if (i == longestRunOffset) {
                result.writeByte(':'.code)
                i += longestRunLength
                // When the run reaches the end, a second ':' gives the trailing "::". An all-zero
                // address yields just "::".
                if (i == 16) {
                    result.writeByte(':'.code)
                }
            } else {
                if (i > 0) result.writeByte(':'.code)
                val hexGroup =
                    address[i].toInt() and 0xff shl 8 or (address[i + 1].toInt() and 0xff)
                result.writeHexadecimalUnsignedLong(hexGroup.toLong())
                i += 2
            }
        }
        return result.readString(result.size, Charsets.UTF_8)
    }

    private fun containsInvalidHostnameAsciiCodes(hostnameAscii: String): Boolean {
        for (c in hostnameAscii) {
            // The WHATWG Host parsing rules accepts some character codes which are invalid by
            // definition for OkHttp's host header checks (and the WHATWG Host syntax definition). Here
            // we rule out characters that would cause problems in host headers.
            if (c.code <= '\u001f'.code || c.code >= '\u007f'.code) {
                return true
            }
            // Check for the characters mentioned in the WHATWG Host parsing spec:
            // U+0000, U+0009, U+000A, U+000D, U+0020, "#", "%", "/", ":", "?", "@", "[", "\", and "]"
            // (excluding the characters covered to the checks above).
            if (" #%/:?@[\\]".indexOf(c) != -1) {
                return true
            }
        }
        return false
    }

    // Decodes an IPv6 address between pos and limit, or returns null if it is malformed.
    @JvmStatic
    fun decodeIpv6(input: String, pos: Int, limit: Int): InetAddress? {
        val address = ByteArray(16)
        var b = 0
        var compress = -1
        var groupOffset = -1

        var i = pos
        loop@ while (i < limit) {
            if (b == address.size) return null // Too many groups.

            // Read a delimiter.
            if (i + 2 <= limit && input.startsWith("::", i)) {
                // Compression "::" delimiter, which is anywhere in the input, including its prefix.
                if (compress != -1) return null // Multiple "::" delimiters.
                i += 2
                // "::" reserves one zero group here, so it always stands for at least one group.
                // The shift at the end supplies any others.
                b += 2
                compress = b
                groupOffset = i
                if (i == limit) break
            } else if (b != 0) {
                // Group separator ":" delimiter.
                if (input.startsWith(":", i)) {
                    i++
                } else if (input.startsWith(".", i)) { // Embedded IPv4 address.
                    if (!decodeIpv4Suffix(
                            input,
                            groupOffset,
                            limit,
                            address,
                            b - 2
                        )
                    ) return null
                    b += 2 // We rewrote 2 bytes.
                    break
                } else {
                    return null // Wrong delimiter.
                }
            }

            // Read a group, one to four hex digits.
            var groupValue = 0
            groupOffset = i
            while (i < limit) {
                val hexDigit = Character.digit(input[i], 16)
                if (hexDigit == -1) {
                    break
                }
                // Long digit runs may overflow groupValue, but lengths over 4 are rejected before
                // the value is stored.
                groupValue = (groupValue shl 4) + hexDigit
                i++
            }
            val groupLength = i - groupOffset
            if (groupLength == 0 || groupLength > 4) return null // Group is the wrong size.

            // We've successfully read a group. Assign its value to our byte array.
            address[b++] = (groupValue ushr 8 and 0xff).toByte()
            address[b++] = (groupValue and 0xff).toByte()
        }

        // All done. If compression happened, we need to move bytes to the right place in the
        // address. Here's a sample:
        //
        //      input: "1111:2222:3333::7777:8888"
        //     before: { 11, 11, 22, 22, 33, 33, 00, 00, 77, 77, 88, 88, 00, 00, 00, 00 }
        //   compress: 8
        //          b: 12
        //      after: { 11, 11, 22, 22, 33, 33, 00, 00, 00, 00, 00, 00, 77, 77, 88, 88 }
        if (b != address.size) {
            if (compress == -1) return null // Address didn't have compression or enough groups.
            System.arraycopy(address, compress, address, address.size - (b - compress), b - compress)
            Arrays.fill(address, compress, compress + (address.size - b), 0.toByte())
        }

        // With a 16-byte array this performs no lookup.
        return InetAddress.getByAddress(address)
    }

    private fun decodeIpv4Suffix(
        input: String,
        pos: Int,
        limit: Int,
        address: ByteArray,
        addressOffset: Int
    ): Boolean {
        var b = addressOffset
        var i = pos
        while (i < limit) {
            if (b == address.size) return false // Too many groups.

            if (b != addressOffset) {
                if (input[i] != '.') return false // Wrong delimiter.
                i++
            }

            // Read one or more decimal digits that represent a byte.
            var groupValue = 0
            var groupOffset = i
            while (i < limit) {
                val c = input[i]
                if (c < '0' || c > '9') break
                // A single "0" is accepted, but "01" is rejected.
                if (groupValue == 0 && groupOffset != i) return false // Reject unnecessary leading '0's.
                groupValue = groupValue * 10 + c.code - '0'.code
                if (groupValue > 255) return false // Value out of range.
                i++
            }
            val groupLength = i - groupOffset
            if (groupLength == 0) return false // No digits.

            // We've successfully read a byte.
            address[b++] = groupValue.toByte()
        }

        // Exactly four octets are required. Combined with the offset of b - 2, the result ends 2
        // bytes past the caller's b.
        if (b != addressOffset + 4) return false // Too few groups. We wanted exactly four.

        return true // Success.
    }
}
