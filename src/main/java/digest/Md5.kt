package digest

import java.io.InputStream
import java.security.MessageDigest

/**
 * Lower-case hex MD5 of the rest of the stream.
 */
fun InputStream.md5(): String {
    val digest = MessageDigest.getInstance("MD5")
    val buffer = ByteArray(8192)
    while (true) {
        val read = read(buffer)
        if (read < 0) break
        digest.update(buffer, 0, read)
    }
    return digest.digest().joinToString("") { "%02x".format(it) }
}
