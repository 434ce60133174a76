package app.fetch

import java.io.IOException

class RequestException(val request: Request<*>) : IOException(request.error?.message, request.error)
