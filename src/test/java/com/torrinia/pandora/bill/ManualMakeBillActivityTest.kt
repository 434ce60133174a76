/*
 * Robolectric test of the manual bill screen. A seeded last screen capture is split into lines,
 * one line is tagged as the price and another as the remark, and confirming starts the chosen
 * bookkeeping app with those values. Preferences, SyncState and the installed package are all set
 * before the activity is built, because the screen reads them when it is created.
 */
package com.torrinia.pandora.bill

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.automation.QIANJI_PACKAGE
import app.automation.awaitStartedActivity
import app.automation.idleUntil
import app.automation.installApp
import app.automation.laidOut
import app.tracker.SyncState
import com.torrinia.pandora.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import prefs.Preferences

@RunWith(RobolectricTestRunner::class)
class ManualMakeBillActivityTest {

    @Test
    fun taggedLinesAreSavedAndReachTheChosenApp() {
        Preferences.storage().write("qianji", "pandora_sync_platform")
        installApp(QIANJI_PACKAGE)
        // Clears shared sync state, so syncs queued by other tests do not leak into this one.
        SyncState.pendingSyncs.clear()
        // Captured text paired with the source package; the leading spaces are trimmed in the
        // rows, and the package yields the note extra checked at the end.
        SyncState.lastScreenCapture = Pair("  星巴克\n¥30.00\n门店 A", "com.tencent.mm")
        val activity = Robolectric.buildActivity(ManualMakeBillActivity::class.java).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.rvList)
        // Rows are filled asynchronously, so the test waits for all three before laying the list
        // out and reading children.
        idleUntil { list.adapter?.itemCount == 3 }
        list.laidOut()
        // Lines with an amount go last.
        val row = { i: Int, id: Int -> list.getChildAt(i).requireViewById<TextView>(id) }
        assertEquals(listOf("星巴克", "门店 A", "¥30.00"), (0..2).map { row(it, R.id.tvContent).text.toString() })

        activity.requireViewById<TextView>(R.id.btnOk).performClick()
        assertEquals("请选择金额", ShadowToast.getTextOfLatestToast())
        // Tagging a line with no amount as the price is refused with a toast, and it leaves the
        // price unset.
        row(0, R.id.tvTagPrice).performClick()
        assertEquals("没有金额信息", ShadowToast.getTextOfLatestToast())
        row(2, R.id.tvTagPrice).performClick()
        row(0, R.id.tvTagRemark).performClick()
        // The tagged text ¥30.00 is parsed into the float 30.0, which is shown here and later sent
        // as the amount extra.
        assertEquals("金额：30.0", activity.requireViewById<TextView>(R.id.tvCurPrice).text.toString())
        assertEquals("备注：星巴克", activity.requireViewById<TextView>(R.id.tvCurRemark).text.toString())

        activity.requireViewById<TextView>(R.id.btnOk).performClick()
        assertTrue(activity.isFinishing)
        // The app launch is awaited rather than read at once, after the screen has already begun
        // finishing.
        val intent = awaitStartedActivity()
        assertEquals(QIANJI_PACKAGE, intent.component!!.packageName)
        assertEquals(30f, intent.getFloatExtra("amount", 0f))
        assertEquals("星巴克", intent.getStringExtra("title"))
        assertEquals("微信", intent.getStringExtra("note"))
    }
}
