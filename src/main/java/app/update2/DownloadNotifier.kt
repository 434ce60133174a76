package app.update2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import y.l_2

/**
 * Builds the progress notification for an ongoing download, creates its channel and posts it.
 */
class DownloadNotifier(context: Context) {

    val builder: NotificationCompat.Builder

    val channelManager: l_2

    init {
        builder = NotificationCompat.Builder(context)
        builder.setSmallIcon(android.R.drawable.stat_sys_download)
        builder.setContentTitle("正在下载安装包")
        builder.setSound(null)
        builder.setAutoCancel(false)
        builder.setContentText("下载进度: 0%")
        // Max 100 in determinate mode, so progress values are percentages from 0 to 100.
        builder.setProgress(100, 0, false)
        channelManager = l_2(context)
        // Low importance keeps the progress updates silent; the channel is created before the
        // first post.
        val channel = NotificationChannel("ifUpdate", "下载通知", NotificationManager.IMPORTANCE_LOW)
        channelManager.b.createNotificationChannel(channel)
        channelManager.a(builder.build())
    }

}
