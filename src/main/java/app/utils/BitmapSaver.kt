/*
 * Writes a bitmap into the app's private files directory as a WebP image under a pics folder, and
 * returns the new file.
 */
package app.utils

import android.graphics.Bitmap
import android.os.Build
import io.sentry.instrumentation.file.SentryFileOutputStream
import ui.view.ApplicationHolder
import java.io.File
import java.io.FileOutputStream

internal class BitmapSaver(private val bitmap: Bitmap) : () -> File {
  override fun invoke(): File {
    val directory = ApplicationHolder.application.filesDir ?: throw RuntimeException("Share storage is not currently " +
        "available.")
    if (directory.isDirectory) {
      // A .nomedia marker, created only when it is missing, keeps media scanners from indexing the
      // images stored here.
      File(directory, ".nomedia").takeIf { file -> !file.exists() }?.createNewFile()
    }

    val picturesDirectory = File(directory, "pics").apply {
      mkdirs()
    }
    val file = File(picturesDirectory, "${System.currentTimeMillis()}.webp")
    // use closes the stream even when compression throws.
    val stream = SentryFileOutputStream.Factory.create(FileOutputStream(file), file)
    stream.use { output ->
      bitmap.compress(
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Bitmap.CompressFormat.WEBP_LOSSY
          }
          else {
            Bitmap.CompressFormat.WEBP
          },
          100,
          output,
      )
    }
    return file
  }
}
