package result

/**
 * Outcome of one call: body is the parsed body of a 2xx answer and null otherwise; code is -1 when
 * no answer came (error then holds the cause).
 */
class HttpResult<T>(val code: Int, val body: T?, val error: Throwable? = null) {
    val isSuccessful: Boolean
        get() = code in 200..299
}
