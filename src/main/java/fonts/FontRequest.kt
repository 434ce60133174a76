package fonts

/**
 * Where the emoji font is downloaded from and the MD5 it must have.
 */
class FontRequest(val url: String, val md5: String)
