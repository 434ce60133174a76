package app.automation

import android.content.Context
import app.utils.AppScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object MumuSyncHelper {
    /**
     * 向 Mumu 账本同步账单
     * @param value 本次账单同步的值
     */
    @JvmStatic
    fun syncToMumu(
        context: Context,
        value: Float,
        info: String,
        action: String?
    ) {
        // When the check fails, a toast is shown and nothing is synced.
        if (context.canDrawOverlays().not()) {
            "需要先打开无障碍权限，才能同步到木木记账".showToast()
            return
        }
        ('i'.logInfo("sync mumu"))
        // Main.immediate runs at once without re-dispatching when the caller is already on the
        // main thread.
        AppScope.scope.launch(Dispatchers.Main.immediate) {
            AutomateServe.run {
                createBill(value, info, action)
            }
        }
    }

    class SyncFailure : RuntimeException()
}
