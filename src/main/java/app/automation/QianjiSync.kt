/*
 * Sends one bill, with its time, to Qianji through sendBill.
 */
package app.automation

import android.content.Context

/** 同步到钱迹 */
fun syncToQianji(context: Context, amount: Float, title: String, note: String, time: Long) {
    sendBill(context, QIANJI_PACKAGE, "钱迹", amount, title, note, time)
}
