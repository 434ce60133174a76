/*
 * Returns the logger the application assigned, else a NoOpLogger built through LoggerFactory on
 * first read and cached by SafeLazy; assigning replaces it for later reads.
 */
package app.logging

import app.lazy.SafeLazy

object LoggerHolder {
    object LoggerFactory : () -> Logger {
        override fun invoke(): Logger {
            return NoOpLogger()
        }
    }

    private val defaultLogger: SafeLazy<Logger> = SafeLazy(LoggerFactory)

    private var assigned: Logger? = null

    /** The logger the application set, else the no-op one. */
    var logger: Logger
        get() = assigned ?: defaultLogger.value
        set(value) {
            assigned = value
        }
}
