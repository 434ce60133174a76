/*
 * Logger whose flush and logEvent do nothing; LoggerHolder falls back to it.
 */
package app.logging

class NoOpLogger : Logger {
    override fun flush() {
    }

    override fun logEvent(type: String) {
    }
}
