package app.automation

import accessibility.AccessibilityServiceRef
import android.content.Intent
import ui.view.ApplicationHolder

/**
 * MuMu (木木记账) has no package name in the code: it is found by its launcher label, and started
 * from the running accessibility service (or the application while none runs) with the bill.
 */
object MumuBillLauncher {
    const val MUMU_LABEL = "木木记账"

    fun createBill(value: Float, title: String, note: String?) {
        val context = AccessibilityServiceRef.current.value?.service ?: ApplicationHolder.application
        val pm = context.packageManager
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val pkg = pm.queryIntentActivities(launcher, 0)
            .firstOrNull { it.loadLabel(pm).toString() == MUMU_LABEL }?.activityInfo?.packageName
        sendBill(context, pkg, MUMU_LABEL, value, title, note ?: "", System.currentTimeMillis())
    }
}
