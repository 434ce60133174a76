package com.torrinia.pandora.settings

import android.app.NotificationManager
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.account.AccountStore
import app.util.GeneralUtils
import com.torrinia.pandora.R
import com.torrinia.pandora.feedback.PanFeedbackActivity
import com.torrinia.pandora.translate.TranslateConfigActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import net.close
import net.pumpUntil
import net.startStandIn
import prefs.Preferences

@RunWith(RobolectricTestRunner::class)
class SettingsActivitiesTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        // The account store is shared across tests, so signing out here keeps later tests starting
        // signed out.
        AccountStore.instance().logout()
    }

    /**
     * Clicks the view and pops the next activity that the given activity started.
     */
    private fun clickAndNext(activity: android.app.Activity, id: Int): Intent {
        activity.requireViewById<View>(id).performClick()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun settingsRowsOpenTheirPages() {
        val settings = Robolectric.buildActivity(PanSettingsActivity::class.java).setup().get()
        assertEquals(PanBgSafeActivity::class.java.name, clickAndNext(settings, R.id.layBgLive).component?.className)
        assertEquals(PanFeedbackActivity::class.java.name, clickAndNext(settings, R.id.layFeedback).component?.className)
        // The changelog row opens an ACTION_VIEW intent instead of an in-app page.
        assertEquals(Intent.ACTION_VIEW, clickAndNext(settings, R.id.layChangelog).action)
        settings.requireViewById<View>(R.id.ivBack).performClick()
        assertTrue(settings.isFinishing)
    }

    @Test
    fun cancelAccountOnlyWhenSignedIn(): Unit = runBlocking {
        val server = startStandIn()
        val settings = Robolectric.buildActivity(PanSettingsActivity::class.java).setup().get()
        val row = settings.requireViewById<View>(R.id.layCancelAccount)
        // The row's visibility is set through posted work, so the looper is idled before and after
        // the sign-in.
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, row.visibility)

        AccountStore.instance().sendCode("13800138000")
        AccountStore.instance().login("13800138000", server.codeFor("13800138000"))
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, row.visibility)
        row.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The cancellation completes asynchronously; once the row hides, the server must no longer
        // hold the account.
        pumpUntil { row.visibility == View.GONE }
        assertEquals(false, server.hasAccount("13800138000"))
        server.close()
    }

    @Test
    fun bgSafeShowsStateAndRefreshesOnResume() {
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Notifications are disabled before the build, so the first render shows the
        // missing-permission text and the guide.
        notifications.setNotificationsEnabled(false)
        val controller = Robolectric.buildActivity(PanBgSafeActivity::class.java).setup()
        val page = controller.get()
        assertEquals("未获得通知权限，「点击设置」", page.requireViewById<TextView>(R.id.tvNotiPer).text.toString())
        assertEquals(View.VISIBLE, page.requireViewById<View>(R.id.layNotiPath).visibility)
        assertEquals(3, page.requireViewById<LinearLayout>(R.id.layLockPath).childCount)

        notifications.setNotificationsEnabled(true)
        // Pausing and resuming makes the page check the permission again and hide the notification
        // guide.
        controller.pause().resume()
        assertEquals("已获取通知权限", page.requireViewById<TextView>(R.id.tvNotiPer).text.toString())
        assertEquals(View.GONE, page.requireViewById<View>(R.id.layNotiPath).visibility)

        // The power row opens the system's battery-optimization settings list.
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, clickAndNext(page, R.id.layPowerPer).action)
    }

    @Test
    fun feedbackBarTakesTheInsetNotThePage() {
        val page = Robolectric.buildActivity(PanFeedbackActivity::class.java).setup().get()
        val root = page.requireViewById<View>(R.id.layActionBar).parent as View
        // Exact 1080×1920 specs force the measurement, and the root must fill the full height
        // instead of gaining inset padding.
        page.window.decorView.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        assertEquals(1920, root.measuredHeight)
        // The inset reached the bar: 50dp plus the (here zero) status-bar height.
        assertEquals(GeneralUtils.dipToPx(page, 50), page.requireViewById<View>(R.id.layActionBar).layoutParams.height)
        page.requireViewById<View>(R.id.ivBack).performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun translateServiceChoiceIsStored() {
        val page = Robolectric.buildActivity(TranslateConfigActivity::class.java).setup().get()
        val spinner = page.requireViewById<Spinner>(R.id.spService)
        // Selecting index 1 stores serviceKeys[1]; the looper is idled because the spinner
        // delivers its selection callback through posted work.
        spinner.setSelection(1)
        ShadowLooper.idleMainLooper()
        assertEquals(TranslateConfigActivity.serviceKeys[1], Preferences.get("", "pandora_translate_service"))
        page.requireViewById<View>(R.id.ivBack).performClick()
        assertTrue(page.isFinishing)
    }
}
