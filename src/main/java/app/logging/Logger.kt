/*
 * Logging contract: flush output and record events, typed normal by default.
 */
package app.logging

interface Logger {
    fun flush()
    fun logEvent(type: String = "normal")
}
