package app.fetch

/**
 * Result of one call: value when it worked, error otherwise; code is -1 without an answer.
 */
class FetchResult<T>(val code: Int, val value: T?, val error: Throwable?)
