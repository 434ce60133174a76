package errors

/**
 * The downloaded file's MD5 differs from the one the update server announced.
 */
class Md5Exception : RuntimeException("md5 verify failed")
