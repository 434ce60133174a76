package app.tracker

import access.node
import accessibility.AccessibilityServiceRef
import android.view.accessibility.AccessibilityEvent
import app.automation.QIANJI_PACKAGE
import app.automation.awaitStartedActivity
import app.automation.idleUntil
import app.automation.installApp
import app.automation.storeBills
import app.automation.storedBills
import com.torrinia.pandora.win.PandoraAccessibilityService
import com.torrinia.pandora.win.PandoraTorteMexService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import prefs.Preferences
import tortemex.FloatHarness

@RunWith(RobolectricTestRunner::class)
class PanTrackerHelperTest {

    @After
    fun tearDown() {
        AccessibilityServiceRef.current.value = null
    }

    @Test
    fun paymentScreenIsStoredOnceAndSentToTheChosenApp() {
        storeBills()
        Preferences.storage().write("qianji", "pandora_sync_platform")
        installApp(QIANJI_PACKAGE)
        val wx = "com.tencent.mm"
        val service = Robolectric.setupService(PandoraAccessibilityService::class.java)
        shadowOf(service).setRootInActiveWindow(node("聊天", pkg = wx))
        service.onServiceConnected()
        // Started as the home card starts it: the tracker switch and the floating service.
        ShadowSettings.setCanDrawOverlays(true)
        val float = FloatHarness()
        PandoraTorteMexService.toggleTracker(float.app, true)
        float.deliver()
        val paid = node(pkg = wx, children = arrayOf(node("支付成功", pkg = wx), node("星巴克", pkg = wx), node("￥30.00", pkg = wx)))
        shadowOf(service).setRootInActiveWindow(paid)
        // The page raises window events until it is stored, and it is stored once.
        idleUntil {
            service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED))
            storedBills().isNotEmpty()
        }
        service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED))
        val intent = awaitStartedActivity()
        assertEquals(30f, intent.getFloatExtra("amount", 0f))
        assertEquals("星巴克", intent.getStringExtra("title"))
        Thread.sleep(200)
        val bill = storedBills().single()
        assertEquals(wx, bill.packageName)
        assertTrue(bill.content.contains("支付成功"))
        PandoraTorteMexService.toggleTracker(float.app, false)
        float.deliver()
        float.destroy()
    }
}
