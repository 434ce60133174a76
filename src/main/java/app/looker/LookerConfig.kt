package app.looker

import io.sentry.Sentry
import io.sentry.android.core.SentryAndroidOptions

/**
 * Options of SentryAndroid.init. The DSN comes from the manifest meta-data io.sentry.dsn (read by
 * the SDK); when it is missing it is set empty, which turns the SDK off instead of failing.
 */
class LookerConfig(
    private val enableSystemEventBreadcrumbs: Boolean,
    private val configure: (SentryAndroidOptions) -> Unit
) : Sentry.OptionsConfiguration<SentryAndroidOptions> {
    override fun configure(options: SentryAndroidOptions) {
        options.isEnableSystemEventBreadcrumbs = enableSystemEventBreadcrumbs
        if (options.dsn == null) options.dsn = ""
        configure(options)
    }
}
