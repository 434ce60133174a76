/*
 * An IOException whose message reads, for example, "HTTP 404".
 */
package errors

import java.io.IOException

class HttpStatusException(val code: Int) : IOException("HTTP $code")
