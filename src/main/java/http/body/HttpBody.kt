/*
 * Abstract request body with a media type, a length and a writer to an okio sink. TextBodyFactory
 * encodes a string into a ByteBody, taking the charset from the given type or falling back to
 * UTF-8.
 */
package http.body

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.internal.checkOffsetAndCount
import java.nio.charset.Charset
import okio.BufferedSink

abstract class HttpBody {

    abstract val contentType: MediaType?

    abstract val contentLength: Long

    abstract fun writeTo(sink: BufferedSink)

    object TextBodyFactory {

        fun create(text: String, contentType: MediaType?): ByteBody {
            var charset: Charset = Charsets.UTF_8
            var finalContentType = contentType
            // A null contentType keeps UTF-8 and leaves the body's type null.
            if (contentType != null) {
                val resolvedCharset = contentType.charset()
                if (resolvedCharset == null) {
                    // No usable charset on the given type: encode as UTF-8 and say so in the type
                    finalContentType = try {
                        "$contentType; charset=utf-8".toMediaType()
                    } catch (e: IllegalArgumentException) {
                        // If appending the charset gives a type that won't parse, toMediaType
                        // throws and the body carries no content type at all.
                        null
                    }
                } else {
                    charset = resolvedCharset
                }
            }
            val content = text.toByteArray(charset = charset)
            val length = content.size
            checkOffsetAndCount(content.size.toLong(), 0, length.toLong())
            return ByteBody(length, 0, finalContentType, content)
        }

    }

}
