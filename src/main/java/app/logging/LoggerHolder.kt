package app.logging

import app.lazy.SafeLazy

object LoggerHolder {
    object LoggerFactory : () -> Logger {
        override fun invoke(): Logger {
            return NoOpLogger()
        }
    }

    /**
     * The no-op logger is built on first access and then reused.
     */
    private val lazyLoggerCollection: SafeLazy<Logger> = SafeLazy(LoggerFactory)

    val logger: Logger
        get() = lazyLoggerCollection.value
}
