package monitoring

import app.logging.Logger
import io.sentry.Breadcrumb
import io.sentry.Sentry

/**
 * Logger that records events as Sentry breadcrumbs.
 */
class SentryLogger : Logger {
    override fun flush() {
        Sentry.flush(2000)
    }

    override fun logEvent(type: String) {
        Sentry.addBreadcrumb(Breadcrumb(type))
    }
}
