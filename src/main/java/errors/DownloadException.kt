package errors

/**
 * A failed APK download; code 6 = missing url/file, 7 = no body (HTTP error), 8 = request failed,
 * 9 = reading or writing the file failed.
 */
open class DownloadException(val code: Int, cause: Throwable?) : RuntimeException("download failed: $code", cause)
