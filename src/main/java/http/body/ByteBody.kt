/*
 * A request body that sends a slice of a byte array without copying it into a new array.
 */
package http.body

import okhttp3.MediaType
import okio.BufferedSink

/**
 * The byteCount bytes of content from offset.
 */
class ByteBody(
    private val byteCount: Int,
    private val offset: Int,
    override val contentType: MediaType?,
    private val content: ByteArray
) : HttpBody() {
    /**
     * Reports byteCount, not content.size, so the length header matches what writeTo sends.
     */
    override val contentLength: Long
        get() = byteCount.toLong()

    /**
     * Writes content[offset until offset + byteCount].
     */
    override fun writeTo(sink: BufferedSink) {
        sink.write(content, offset, byteCount)
    }
}
