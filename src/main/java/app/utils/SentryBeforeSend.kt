package app.utils

import android.app.Application
import io.sentry.Hint
import io.sentry.SentryEvent
import io.sentry.SentryOptions

/** Sends every event as it is. */
internal class SentryBeforeSend(private val application: Application) : SentryOptions.BeforeSendCallback {
  override fun execute(event: SentryEvent, hint: Hint): SentryEvent = event
}
