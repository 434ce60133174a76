/*
 * Runs an APK download as a started, not bound, service. onStartCommand reads the target file and
 * URL extras and starts ApkDownloader with progress, install and error callbacks. Results go out
 * as events on MainThreadBus. Unless silent download is enabled, onCreate promotes the service to
 * the foreground with a DownloadNotifier notification that then shows progress.
 */
package io.belvinor.android.update.download

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.update.UpdateChecker
import app.update2.ApkDownloader
import app.update2.DownloadNotifier
import config.MainThreadBus
import errors.DownloadException
import events.CancelEvent
import events.ErrorEvent
import events.InstallEvent
import java.io.File

class DownloadService : Service() {

    /**
     * This is assigned only when silent download is off. Reading it in silent mode would throw
     * UninitializedPropertyAccessException, so the progress callback checks the same flag first.
     */
    lateinit var notiManager: DownloadNotifier

    override fun onBind(intent: Intent?): IBinder? {
        // Returning null makes the service unbindable; it is driven only by start intents.
        return null
    }

    override fun onCreate() {
        super.onCreate()
        if (UpdateChecker.isSilentDownloadEnabled()) {
            return
        }
        notiManager = DownloadNotifier(this)
        startForeground(DownloadNotifier.NOTIFICATION_ID, notiManager.builder.build())
    }

    @Suppress("DEPRECATION")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val file = intent?.getSerializableExtra("extra_apk_file") as? File
        val downloadUrl = intent?.getStringExtra("extra_download_url")
        // A missing file or an empty URL posts an ErrorEvent and starts no download.
        if (file == null || downloadUrl.isNullOrEmpty()) {
            ErrorEvent(DownloadException(6, null)).let { MainThreadBus.post(it) }
            return super.onStartCommand(intent, flags, startId)
        }

        val progress = fun(progress: Int) {
            if (UpdateChecker.isSilentDownloadEnabled()) return else notiManager.onProgress(progress)
        }
        val install = {
            MainThreadBus.post(InstallEvent(this, file))
            stopForeground(false)
        }
        val error = { e: DownloadException ->
            MainThreadBus.post(ErrorEvent(e))
            stopSelf()
        }

        ApkDownloader.downloadApkAsync(downloadUrl, error, file, progress, install)

        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * As a singleton function object, this can be passed wherever a () -> Unit is expected, and
     * each call posts CancelEvent.
     */
    object CancelAction : () -> Unit {
        override fun invoke() {
            MainThreadBus.post(CancelEvent)
        }
    }
}
