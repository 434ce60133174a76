/*
 * A no-argument function that finishes the given bill list activity when invoked.
 */
package app.automation

import com.torrinia.pandora.bill.BillListActivity

/**
 * 关闭账单列表页
 */
internal class CloseActivityAction(val activity: BillListActivity) : ()->Unit by {
    activity.finish()
}
