package com.torrinia.pandora.bill

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.automation.QIANJI_PACKAGE
import app.automation.awaitStartedActivity
import app.automation.idleUntil
import app.automation.installApp
import app.automation.laidOut
import app.automation.storeBills
import app.automation.storedBills
import app.tracker.TrackEvent
import com.torrinia.pandora.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BillListActivityTest {

    private val paid = TrackEvent(
        "a", 1_000, """{"subNodes":[{"text":"支付成功"},{"text":"星巴克"},{"text":"￥30.00"}]}""",
        "com.tencent.mm", null, null, null
    )
    private val manual = TrackEvent("b", 2_000, "{}", null, null, 5.5f, "打车")

    private fun openList(): RecyclerView {
        val activity = Robolectric.buildActivity(BillListActivity::class.java).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.rvList)
        idleUntil { list.adapter?.itemCount == 2 }
        return list.laidOut()
    }

    private fun RecyclerView.text(row: Int, id: Int) = getChildAt(row).requireViewById<TextView>(id).text.toString()

    private fun chooseOption(list: RecyclerView, row: Int, option: Int) {
        list.getChildAt(row).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, option, option.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun listShowsStoredBillsAndSyncsOne() {
        storeBills(manual, paid)
        installApp(QIANJI_PACKAGE)
        val list = openList()
        assertEquals("星巴克", list.text(0, R.id.tvTitle))
        assertEquals("￥30.00", list.text(0, R.id.tvPrice))
        assertEquals("打车", list.text(1, R.id.tvTitle))
        assertEquals("5.5", list.text(1, R.id.tvPrice))

        chooseOption(list, 0, 0)
        val intent = awaitStartedActivity()
        assertEquals(QIANJI_PACKAGE, intent.component!!.packageName)
        assertEquals(30f, intent.getFloatExtra("amount", 0f))
        assertEquals("星巴克", intent.getStringExtra("title"))
        assertEquals(1_000L, intent.getLongExtra("time", 0))
    }

    @Test
    fun deleteAsksThenRemovesTheRowAndTheStoredBill() {
        storeBills(manual, paid)
        val list = openList()
        chooseOption(list, 1, 4)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { list.adapter!!.itemCount == 1 && storedBills() == listOf(paid) }
    }
}
