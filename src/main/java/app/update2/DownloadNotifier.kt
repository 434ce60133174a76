/*
 * Shows download progress as a low-importance notification that does not auto-cancel: construction
 * posts it at 0%, and each onProgress call reposts it under the same id with the new percentage.
 */
package app.update2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

/**
 * Builds the progress notification for an ongoing download, creates its channel and posts it.
 */
class DownloadNotifier(context: Context) {

    val builder: NotificationCompat.Builder

    val channelManager: NotificationManagerCompat

    /**
     * The channel is created before the first notify because Android 8 and later drop
     * notifications posted to an unregistered channel; the builder and the channel share the
     * "ifUpdate" id.
     */
    init {
        builder = NotificationCompat.Builder(context, "ifUpdate")
        builder.setSmallIcon(android.R.drawable.stat_sys_download)
        builder.setContentTitle("正在下载安装包")
        builder.setSound(null)
        builder.setAutoCancel(false)
        builder.setContentText("下载进度: 0%")
        builder.setProgress(100, 0, false)
        channelManager = NotificationManagerCompat.from(context)
        val channel = NotificationChannel("ifUpdate", "下载通知", NotificationManager.IMPORTANCE_LOW)
        channelManager.createNotificationChannel(channel)
        channelManager.notify(NOTIFICATION_ID, builder.build())
    }

    /**
     * Expects a value from 0 to 100, since the max is 100; reusing the builder keeps the title and
     * icon, so 42 shows "下载进度: 42%".
     */
    fun onProgress(progress: Int) {
        builder.setProgress(100, progress, false)
        builder.setContentText("下载进度: $progress%")
        channelManager.notify(NOTIFICATION_ID, builder.build())
    }

    companion object {
        /** The id DownloadService starts in the foreground with, so updates replace it. */
        const val NOTIFICATION_ID = 1629449609
    }

}
