package app.automation

import android.content.Context
import android.content.Intent
import app.collect.showToast

/** Qianji (钱迹). */
const val QIANJI_PACKAGE = "com.mutangtech.qianji"

/** Yiyu (一羽记账). */
const val YIYU_PACKAGE = "kylec.me.lightbookkeeping"

/** Shark (鲨鱼记账). */
const val SHARK_PACKAGE = "com.shark.jizhang"

/**
 * Hands one bill to a bookkeeping app: its launcher activity, started with the bill as extras
 * (amount, title, note, time when known, category when given). Toasts "找不到 …" when the app is
 * not installed. True when the app was started.
 */
fun sendBill(
    context: Context,
    packageName: String?,
    appName: String,
    amount: Float,
    title: String,
    note: String,
    time: Long?,
    category: String? = null,
): Boolean {
    val intent = packageName?.let { context.packageManager.getLaunchIntentForPackage(it) }
    if (intent == null) {
        showToast("找不到 $appName")
        return false
    }
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.putExtra("amount", amount)
    intent.putExtra("title", title)
    intent.putExtra("note", note)
    time?.let { intent.putExtra("time", it) }
    category?.let { intent.putExtra("category", it) }
    context.startActivity(intent)
    return true
}
