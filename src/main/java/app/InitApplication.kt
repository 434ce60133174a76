/*
 * Sets up process-wide state at application start: the application holder, a file-backed
 * preference store and a Sentry-based logger. Sentry is then initialized with LookerConfig(true,
 * t). If that attempt throws a NullPointerException, it retries once with LookerConfig(false, t)
 * and keeps the caught exception, which is reported after setup has finished.
 */
package app

import android.app.Application
import android.content.Context
import app.looker.LookerConfig
import app.looker.SetTagAction
import app.looker.installed
import app.looker.logException
import app.looker.runIfInstalled
import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.SentryAndroid
import app.logging.LoggerHolder
import monitoring.SentryLogger
import app.utils.SentryOptionsConfigurer
import prefs.PreferenceFactory
import prefs.PreferenceFile
import prefs.Preferences
import ui.view.ApplicationHolder

abstract class InitApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        ApplicationHolder.application = this
        // For a package named a.b, the backing preference file is named a.b_sp.
        Preferences.store.delegate = PreferenceFile(this, packageName + "_sp", PreferenceFactory())
        LoggerHolder.logger = SentryLogger()
        val t = SentryOptionsConfigurer(this)
        getSharedPreferences(packageName + ".interProcessInfo", Context.MODE_PRIVATE)
        var cause: NullPointerException? = null
        try {
            val config = LookerConfig(true, t)
            SentryAndroid.init(this, AndroidLogger(), config)
        } catch (e: NullPointerException) {
            // Retry with system event breadcrumbs disabled
            val config = LookerConfig(false, t)
            SentryAndroid.init(this, AndroidLogger(), config)
            cause = e
        }
        // This line runs only after one of the two init calls has returned; if the retry also
        // throws, onCreate fails and installed stays false.
        installed = true
        runIfInstalled("setExtra(key, value)", action = SetTagAction("current_process", Application.getProcessName()))
        if (cause != null) {
            logException(
                t = IllegalStateException("init fails, so we disable systemEventBreadcrumbs", cause),
            )
        }
    }
}
