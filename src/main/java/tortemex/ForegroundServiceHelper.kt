package tortemex

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import com.torrinia.pandora.R
import com.torrinia.pandora.win.PandoraTorteMexService
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine

/**
 * The floating-window service's foreground notification (channel "float_window", id 1001).
 */
class ForegroundServiceHelper(val service: Service) {

    var notificationJob: Job? = null

    fun buildNotification(text: String = "悬浮窗服务运行中"): Notification =
        Notification.Builder(service, "float_window")
            .setSmallIcon(R.drawable.ic_float_notification)
            .setContentTitle(service.getString(R.string.app_name))
            .setContentText(text)
            .setOngoing(true)
            .build()

    /**
     * Re-posts the notification whenever a feature is switched, naming the features that are on.
     */
    suspend fun updateNotification() {
        combine(
            PandoraTorteMexService.pickFlow,
            PandoraTorteMexService.translateFlow,
            PandoraTorteMexService.inputFlow,
            PandoraTorteMexService.trackerFlow,
            PandoraTorteMexService.cardShareFlow
        ) { on ->
            listOf("划词回复", "翻译", "自动输入", "自动记账", "卡片分享")
                .filterIndexed { i, _ -> on[i] }
        }.collect { names ->
            val text = if (names.isEmpty()) "悬浮窗服务运行中" else "已开启：" + names.joinToString("、")
            val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.notify(1001, buildNotification(text))
        }
    }
}
