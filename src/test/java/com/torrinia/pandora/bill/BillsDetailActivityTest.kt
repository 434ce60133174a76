/*
 * Robolectric tests that drive the bill details screen through its views, then check the stored
 * preferences, dialogs, started services and started activities each tap leaves behind. Every test
 * builds a fresh activity with open(). Where a tap shows a dialog, its button is pressed on the
 * latest dialog and the main looper is idled, so posted callbacks finish before the asserts run.
 * The sync target, category, bill-button guard and test-sync rows are each covered by one test.
 */
package com.torrinia.pandora.bill

import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import app.automation.SyncPlatformSetting
import app.automation.QIANJI_PACKAGE
import app.automation.installApp
import com.torrinia.pandora.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prefs.Preferences

@RunWith(RobolectricTestRunner::class)
class BillsDetailActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so its views exist and their
     * listeners are attached before any click.
     */
    private fun open() = Robolectric.buildActivity(BillsDetailActivity::class.java).setup().get()

    /**
     * Casts the most recent dialog to AlertDialog, so it throws if no dialog was shown or if the
     * latest one is of another type.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Runs every task queued on the main looper, so state changed by posted dialog callbacks is
     * visible to the next assert.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun checkBoxesChooseOneSyncTarget() {
        val activity = open()
        val yy = activity.requireViewById<CheckBox>(R.id.cbSyncYy)
        val qianji = activity.requireViewById<CheckBox>(R.id.cbSyncQianji)
        // The two boxes act as a single choice: checking one unchecks the other, and tapping the
        // checked box again clears the platform to null.
        yy.performClick()
        assertEquals("yiyu", SyncPlatformSetting.getSyncPlatform())
        qianji.performClick()
        assertEquals("qianji", SyncPlatformSetting.getSyncPlatform())
        assertFalse(yy.isChecked)
        qianji.performClick()
        assertNull(SyncPlatformSetting.getSyncPlatform())
    }

    @Test
    fun changedCategoryIsSavedAndShown() {
        val activity = open()
        val label = activity.requireViewById<TextView>(R.id.tvYyCategory)
        assertEquals("当前分类：餐饮", label.text.toString())
        // The category dialog's input is found by walking the dialog's view tree for the first
        // EditText, not by id.
        activity.requireViewById<TextView>(R.id.tvChangeCategory).performClick()
        val dialog = latestDialog()
        findEditText(dialog.window!!.decorView)!!.setText("交通")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("当前分类：交通", label.text.toString())
        assertEquals("交通", Preferences.storage().read("pandora_yiyu_category", String::class.java, null))
    }

    /**
     * Depth-first search in child order; returns the first EditText found, or null when the tree
     * has none.
     */
    private fun findEditText(view: android.view.View): EditText? = when (view) {
        is EditText -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEditText(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun guardOffAsksFirstAndCancelTurnsItBackOn() {
        val activity = open()
        val guard = activity.requireViewById<SwitchCompat>(R.id.swGuard)
        assertTrue(guard.isChecked)
        // Switching off writes false at once, before the dialog is answered, as the read with
        // default true shows; Cancel then restores both the switch and the preference.
        guard.performClick()
        assertFalse(Preferences.get(true, "pandora_auto_bill_show_guard"))
        latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(guard.isChecked)
        assertTrue(Preferences.get(false, "pandora_auto_bill_show_guard"))

        guard.performClick()
        // Confirming keeps the guard off and sends the service a command whose action is
        // "disable".
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(guard.isChecked)
        assertFalse(Preferences.get(true, "pandora_auto_bill_show_guard"))
        assertEquals("disable", shadowOf(RuntimeEnvironment.getApplication()).nextStartedService.action)
    }

    @Test
    fun testSyncSendsASampleBillOrSaysTheAppIsMissing() {
        // installApp makes the package resolvable, so the first tap starts it; the shark app is
        // not installed, which produces the not-found toast instead.
        installApp(QIANJI_PACKAGE)
        val activity = open()
        activity.requireViewById<TextView>(R.id.tvTestSync).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(QIANJI_PACKAGE, intent.component!!.packageName)
        // The sample bill uses a fixed amount of 0.01f and a fixed title, compared exactly.
        assertEquals(0.01f, intent.getFloatExtra("amount", 0f))
        assertEquals("测试", intent.getStringExtra("title"))

        activity.requireViewById<TextView>(R.id.tvTestSyncShark).performClick()
        assertEquals("找不到 鲨鱼记账", ShadowToast.getTextOfLatestToast())
        // MuMu is driven through the accessibility service, which is off here.
        activity.requireViewById<TextView>(R.id.tvTestSyncMuMu).performClick()
        assertEquals("需要先打开无障碍权限，才能同步到木木记账", ShadowToast.getTextOfLatestToast())
    }
}
