/*
 * Installs a SentryBeforeSend hook, built from the application, into the Sentry options so it runs
 * before events are sent.
 */
package app.utils

import android.app.Application
import io.sentry.android.core.SentryAndroidOptions

internal class SentryOptionsConfigurer(private val application: Application) : (SentryAndroidOptions) -> Unit {
  override fun invoke(options: SentryAndroidOptions) {
    options.setBeforeSend(SentryBeforeSend(application))
  }
}
