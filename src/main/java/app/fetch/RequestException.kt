/*
 * Carries a failed FetchResult as an IOException, taking its message and cause from the result's
 * error, both null when there is no error.
 */
package app.fetch

import java.io.IOException

class RequestException(val result: FetchResult<*>) : IOException(result.error?.message, result.error)
