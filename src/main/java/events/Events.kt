package events

import android.content.Context
import errors.DownloadException
import java.io.File

/** Posted when a download starts, so earlier results are dropped. */
object CancelEvent

class ErrorEvent(val error: DownloadException)

class InstallEvent(val context: Context, val file: File)
