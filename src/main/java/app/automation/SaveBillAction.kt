/*
 * Checks the amount and the note held in shared refs and shows a toast for the first one missing.
 * When both are set, it closes the activity and syncs the amount with the source package and the
 * note.
 */
package app.automation

import com.torrinia.pandora.bill.ManualMakeBillActivity
import app.collect.showToast
import app.tracker.SyncFlows
import kotlin.jvm.internal.Ref

/**
 * 保存账单
 * @param amountRef 选中的金额
 * @param noteRef 选中的备注
 * @param activity 保存后关闭的页面
 */
internal class SaveBillAction(
    private val amountRef: Ref.ObjectRef<Pair<String, Float>?>,
    private val noteRef: Ref.ObjectRef<String?>,
    private val activity: ManualMakeBillActivity,
    private val sourcePackage: String): ()-> Unit by {
    when {
        amountRef.element == null -> showToast("请选择金额")
        noteRef.element.isNullOrEmpty() -> showToast("请选择备注")
        else -> {
            activity.finish()
            // Only the Float of the chosen pair is synced; its String part is not passed on.
            SyncFlows.syncBills(amountRef.element!!.second, sourcePackage, noteRef.element!!)
        }
    }
}
