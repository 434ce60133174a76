/*
 * Robolectric tests of the home screen. They check the card order and footer, the rows that open
 * other screens, the privacy dialog, the permission walkthrough, and how the translate and tracker
 * switches follow and drive the overlay service. Each test starts with privacy agreed and overlays
 * allowed. Afterwards translation is switched off, because that service state outlives a single
 * test. Cards are reached through holders(), which lays out the list large enough to bind every
 * card, so the indices used here line up with the order asserted in the first test.
 */
package com.torrinia.pandora.home

import android.app.NotificationManager
import android.content.Intent
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.home.FooterViewHolder
import app.home.InputViewHolder
import app.home.ProfileViewHolder
import app.home.ReplyViewHolder
import app.home.TrackerViewHolder
import app.home.TranslateViewHolder
import com.torrinia.pandora.BuildConfig
import com.torrinia.pandora.R
import com.torrinia.pandora.bill.BillsDetailActivity
import com.torrinia.pandora.translate.TranslateConfigActivity
import com.torrinia.pandora.settings.PanSettingsActivity
import com.torrinia.pandora.win.PandoraTorteMexService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import prefs.Preferences

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Agreeing up front keeps the privacy dialog out of most tests, and the overlay grant lets the
     * translate switch turn on.
     */
    @Before
    fun agreed() {
        Preferences.put(true, "pandora_privacy_agreed")
        ShadowSettings.setCanDrawOverlays(true)
    }

    @After
    fun switchesOff() {
        // The translate state is shared beyond the activity, so it is reset and the looper idled
        // to keep later tests from starting with it on.
        PandoraTorteMexService.toggleTranslate(app, false)
        ShadowLooper.idleMainLooper()
    }

    private fun launch(intent: Intent? = null) = start(intent).get()

    /**
     * Returns the controller rather than the activity, so a test can later send newIntent to the
     * same running screen.
     */
    private fun start(intent: Intent? = null) = Robolectric.buildActivity(PanHomeActivity::class.java, intent).setup()

    private fun holders(activity: PanHomeActivity): List<RecyclerView.ViewHolder> {
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        // A 10000-pixel height gives the list room to bind all six cards; a shorter list would
        // leave later cards unbound, and the index-based lookups would fail.
        list.measure(1080, 10000)
        list.layout(0, 0, 1080, 10000)
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
    }

    @Test
    fun launcherShowsTheCardsInOrder() {
        val cards = holders(launch())
        assertEquals(
            listOf(ProfileViewHolder::class, TrackerViewHolder::class, TranslateViewHolder::class,
                ReplyViewHolder::class, InputViewHolder::class, FooterViewHolder::class),
            cards.map { it::class }
        )
        val footer = cards.last().itemView
        // The footer version reads as "name (code)", built from BuildConfig.
        assertEquals("${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})",
            footer.requireViewById<TextView>(R.id.tvVersion).text.toString())
        assertEquals("未登录，点击登录", cards[0].itemView.requireViewById<TextView>(R.id.tvUserStatus).text.toString())
    }

    @Test
    fun settingsIconAndCardsOpenTheirScreens() {
        val activity = launch()
        activity.requireViewById<android.view.View>(R.id.imageView).performClick()
        // The settings icon's launch is recorded on the activity, while the card launches are read
        // from the application's started activities.
        assertEquals(PanSettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        val cards = holders(activity)
        cards[1].itemView.requireViewById<android.view.View>(R.id.tvGoDetail).performClick()
        assertEquals(BillsDetailActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        cards[2].itemView.performClick()
        assertEquals(TranslateConfigActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun privacyDialogUntilAgreed() {
        // With agreement cleared, the dialog appears on launch; a positive answer stores true, and
        // a second launch shows no dialog.
        Preferences.put(false, "pandora_privacy_agreed")
        launch()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(Preferences.getBoolean(false, "pandora_privacy_agreed"))
        // Resetting the dialog shadow makes a missing dialog on the next launch observable as
        // null.
        ShadowDialog.reset()
        launch()
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun disagreeClosesTheApp() {
        Preferences.put(false, "pandora_privacy_agreed")
        val activity = launch()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
    }

    private fun permissionText(): String =
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvPermissionProgress)!!.text.toString()

    @Test
    fun permissionDialogNamesTheFirstMissing() {
        val checkPermission = Intent(app, PanHomeActivity::class.java).putExtra("check_permission", true)
        // Notifications are granted, accessibility is not, and overlays are not. The dialog names
        // the first missing permission with its place among three: accessibility shows 2/3, and
        // once it is granted, overlay shows 3/3.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        ShadowSettings.setCanDrawOverlays(false)
        launch(checkPermission)
        assertEquals("当前打开 无障碍权限(2/3)", permissionText())

        // Enabling the service through the secure setting as package/class moves the check on to
        // the next missing permission.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            "${app.packageName}/com.torrinia.pandora.win.PandoraAccessibilityService")
        val home = start(checkPermission)
        assertEquals("当前打开 悬浮窗权限(3/3)", permissionText())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // Drains every started activity, since several may be queued; on failure the whole list is
        // printed.
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.map { it.action }.toList()
        assertTrue(opened.toString(), Settings.ACTION_MANAGE_OVERLAY_PERMISSION in opened)

        // All granted: an intent to an open home screen shows nothing new.
        ShadowSettings.setCanDrawOverlays(true)
        ShadowDialog.reset()
        // Sent to the already running screen with everything granted, the intent produces no
        // dialog.
        home.newIntent(checkPermission)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun switchFollowsTheServiceAndATapTogglesIt() {
        val activity = launch()
        val translate = holders(activity)[2].itemView.requireViewById<SwitchCompat>(R.id.cbTranslate)
        assertFalse(translate.isChecked)

        // Turned on elsewhere (the service's own API): the switch follows and sends nothing back.
        PandoraTorteMexService.toggleTranslate(app, true)
        ShadowLooper.idleMainLooper()
        assertTrue(translate.isChecked)
        // Turning translation on through the service sends two service intents in order: enable
        // for translate, then disable for pick.
        val started = generateSequence { shadowOf(app).nextStartedService }.toList()
        assertEquals(listOf("enable", "disable"), started.map { it.action })
        assertEquals(listOf("translate", "pick"), started.map { it.getStringExtra("type") })

        // A tap turns the feature off.
        translate.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(PandoraTorteMexService.translateFlow.value)
        // The tap-off reaches the service with a command of type translate.
        assertEquals("translate", shadowOf(app).nextStartedService.getStringExtra("type"))

        // Without overlay permission a tap cannot turn the feature on, and the switch says so.
        ShadowSettings.setCanDrawOverlays(false)
        translate.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(PandoraTorteMexService.translateFlow.value)
        assertFalse(translate.isChecked)
    }

    @Test
    fun trackerSwitchShowsTrackingThatIsAlreadyOn() {
        // Tracking is already on before launch, so the switch must read the current state when its
        // card binds; it is switched back off at the end because the state outlives the test.
        PandoraTorteMexService.toggleTracker(app, true)
        ShadowLooper.idleMainLooper()
        val tracker = holders(launch())[1].itemView.requireViewById<SwitchCompat>(R.id.cbTracker)
        assertTrue(tracker.isChecked)
        PandoraTorteMexService.toggleTracker(app, false)
    }

    @Test
    fun trackerSwitchRunsTheBillButtonWhileItsSettingAllows() {
        val tracker = holders(launch())[1].itemView.requireViewById<SwitchCompat>(R.id.cbTracker)
        // Drains the started services and keeps only the actions of commands whose type is guard.
        fun guardCommands() = generateSequence { shadowOf(app).nextStartedService }
            .filter { it.getStringExtra("type") == "guard" }.map { it.action }.toList()
        tracker.performClick()
        assertEquals(listOf("enable"), guardCommands())
        tracker.performClick()
        assertEquals(listOf("disable"), guardCommands())
        // With the bill button turned off in the bill settings, the tracker runs without it.
        Preferences.put(false, "pandora_auto_bill_show_guard")
        tracker.performClick()
        // The third tap turns tracking on, yet with the setting off the only guard command sent is
        // disable.
        assertEquals(listOf("disable"), guardCommands())
        PandoraTorteMexService.toggleTracker(app, false)
    }
}
