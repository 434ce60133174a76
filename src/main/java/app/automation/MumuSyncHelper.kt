/*
 * Starts syncing one bill to the Mumu ledger, but only when the accessibility service is enabled;
 * otherwise it shows a toast and returns. MumuBillLauncher creates the bill in a coroutine on the
 * main dispatcher.
 */
package app.automation

import accessibility.AccessibilityChecker
import android.content.Context
import app.collect.showToast
import app.utils.AppScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import log.logInfo

object MumuSyncHelper {
    /**
     * 向 Mumu 账本同步账单
     * @param value 本次账单同步的值
     */
    @JvmStatic
    fun syncToMumu(
        context: Context,
        value: Float,
        title: String,
        note: String?
    ) {
        if (AccessibilityChecker.isEnabled(context).not()) {
            showToast("需要先打开无障碍权限，才能同步到木木记账")
            return
        }
        ('i'.logInfo("sync mumu"))
        // With Main.immediate, the block runs at once when the caller is already on the main
        // thread.
        AppScope.scope.launch(Dispatchers.Main.immediate) {
            MumuBillLauncher.run {
                createBill(value, title, note)
            }
        }
    }

    class SyncFailure : RuntimeException()
}
