package app.automation

import android.content.Context

/** 同步到鲨鱼记账; this target sends no time. */
fun syncToShark(context: Context, amount: Float, title: String, note: String) {
    sendBill(context, SHARK_PACKAGE, "鲨鱼记账", amount, title, note, null)
}
