package errors

/**
 * Any other failure of the download stream.
 */
class GenericDownloadException(cause: Throwable) : DownloadException(-1, cause)
