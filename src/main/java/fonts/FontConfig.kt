/*
 * Supplies EmojiCompat with a font fetched over HTTP rather than bundled. FontLoader downloads the
 * bytes, rejects them on an MD5 mismatch, writes them under files/emoji named by the expected hash
 * and then builds the metadata repo from that file on a separate thread. Each failure reaches
 * EmojiCompat through callback.onFailed.
 */
package fonts

import android.content.Context
import android.graphics.Typeface
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import digest.md5
import errors.Md5Exception
import java.io.File
import java.nio.ByteBuffer
import net.HttpClients

/**
 * EmojiCompat configuration whose font is downloaded from request.url, checked against
 * request.md5, saved in the app's files and loaded from there.
 */
class FontConfig(context: Context, request: FontRequest) : EmojiCompat.Config(FontLoader(context.applicationContext, request)) {

    private class FontLoader(val context: Context, val request: FontRequest) : EmojiCompat.MetadataRepoLoader {
        override fun load(callback: EmojiCompat.MetadataRepoLoaderCallback) {
            // The expected hash names the file, for example md5 "abc" gives files/emoji/abc.ttf.
            val file = File(context.filesDir, "emoji/" + request.md5 + ".ttf")
            HttpClients.client("emoji_font").get(request.url, ByteArray::class).toObservable()
                .singleOrError()
                .subscribe({ bytes ->
                    if (!bytes.inputStream().md5().equals(request.md5, true)) {
                        callback.onFailed(Md5Exception())
                        return@subscribe
                    }
                    file.parentFile?.mkdirs()
                    file.writeBytes(bytes)
                    // Parsing the font is kept off the thread that delivered the response.
                    Thread { loadFile(file, callback) }.start()
                }, { callback.onFailed(it) })
        }

        private fun loadFile(file: File, callback: EmojiCompat.MetadataRepoLoaderCallback) {
            try {
                // MetadataRepo reads the same file twice, as a Typeface and as raw bytes; any
                // exception, including a corrupt font, is passed to onFailed.
                val repo = MetadataRepo.create(Typeface.createFromFile(file), ByteBuffer.wrap(file.readBytes()))
                callback.onLoaded(repo)
            } catch (e: Throwable) {
                callback.onFailed(e)
            }
        }
    }
}
