/*
 * Robolectric tests that switch the floating-window service on and off through its static toggles
 * and then inspect the overlay views held by the shadow window manager. Each toggle call is
 * followed by two deliveries through the harness, so the intent the toggle started reaches the one
 * service instance before assertions run. Window contents come from a real accessibility service
 * whose root node is set on its shadow; showWindow also emits a content-changed event on
 * accessEvents so the app reads that root, and filledInto captures text the app writes into an
 * editable node. Switch flags such as pickFlow and inputFlow live on the service class, so
 * tearDown turns every switch off to keep them from carrying into the next test.
 */
package tortemex

import access.accessEvents
import access.node
import accessibility.AccessibilityServiceRef
import android.graphics.Rect
import android.provider.Settings
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.TextView
import app.tracker.SyncState
import com.torrinia.pandora.bill.ManualMakeBillActivity
import com.torrinia.pandora.win.PandoraAccessibilityService
import com.torrinia.pandora.win.PandoraTorteMexService
import net.close
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import pandora.process.PandoraManager
import pandora.process.PandoraManagerHolder
import prefs.Preferences

@RunWith(RobolectricTestRunner::class)
class FloatWindowsTest {
    private val h = FloatHarness()
    private val a11y = Robolectric.setupService(PandoraAccessibilityService::class.java)

    private val server = net.startStandIn()

    @Before
    fun setUp() {
        ShadowSettings.setCanDrawOverlays(true)
        a11y.onServiceConnected()
    }

    @After
    fun tearDown() {
        // Turning every switch off, including ones the test never touched, resets the class-level
        // flags; a switch that is already off only costs one more delivered intent.
        listOf("pick", "translate", "input", "cardShare", "guard").forEach { toggle(it, false) }
        h.destroy()
        // Cleared so the next test's accessibility service is the only one the app can reach
        // through this shared reference.
        AccessibilityServiceRef.current.value = null
        server.close()
    }

    private fun toggle(type: String, on: Boolean) {
        val app = h.app
        when (type) {
            "pick" -> PandoraTorteMexService.togglePick(app, on)
            "translate" -> PandoraTorteMexService.toggleTranslate(app, on)
            "input" -> PandoraTorteMexService.toggleInput(app, on)
            "cardShare" -> PandoraTorteMexService.toggleShareCard(app, on)
            "guard" -> PandoraTorteMexService.toggleGuard(app, on)
        }
        // Each deliver takes at most one queued start intent and returns at once when none is
        // queued, so the second call handles a further start if the first command queued one.
        h.deliver()
        h.deliver()
    }

    /** Texts written into [field]; the window hands out copies of its nodes, which keep this listener. */
    private fun filledInto(field: AccessibilityNodeInfo): List<String> {
        val filled = mutableListOf<String>()
        // Returning true reports each action as performed; only ACTION_SET_TEXT is recorded, and
        // the list stays live, so callers read it after waiting for the fill.
        shadowOf(field).setOnPerformActionListener { action, args ->
            if (action == AccessibilityNodeInfo.ACTION_SET_TEXT) {
                filled += args!!.getCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE).toString()
            }
            true
        }
        return filled
    }

    private fun showWindow(root: AccessibilityNodeInfo) {
        shadowOf(a11y).setRootInActiveWindow(root)
        // Setting the root alone notifies nothing; this event is what makes the app re-read the
        // window, which the waiting-pick test relies on by skipping it.
        accessEvents.tryEmit(access.AccessEvent(a11y, AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)))
    }

    @Test
    fun eachSwitchShowsItsWindowAndRemovesItWhenOff() {
        // Each marker is a text shown in that switch's overlay; the input switch has no such text
        // and is checked through inputFlow below.
        for ((type, marker) in listOf("pick" to "划词", "translate" to "翻译", "guard" to "记账")) {
            toggle(type, true)
            assertNotNull(type, overlayText(marker))
            toggle(type, false)
            // Removal is waited for rather than asserted at once, since the overlay may go away
            // only after posted work has run.
            waitFor { overlayText(marker) == null }
        }
        toggle("input", true)
        assertTrue(PandoraTorteMexService.inputFlow.value)
        toggle("input", false)
        assertFalse(PandoraTorteMexService.inputFlow.value)
    }

    @Test
    fun withoutOverlayPermissionTheSwitchStaysOffAndTheSettingOpens() {
        // With overlay permission denied, the guard toggle starts no service and opens the
        // overlay-permission setting instead, and the pick toggle leaves pickFlow false.
        ShadowSettings.setCanDrawOverlays(false)
        PandoraTorteMexService.toggleGuard(h.app, true)
        assertNull(shadowOf(h.app).nextStartedService)
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(h.app).nextStartedActivity.action)
        PandoraTorteMexService.togglePick(h.app, true)
        assertFalse(PandoraTorteMexService.pickFlow.value)
    }

    @Test
    fun guardTapOpensManualBillWithTheWindowLines() {
        // The secure setting lists this test's accessibility service in package/class form,
        // marking it as enabled.
        Settings.Secure.putString(h.app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            "${h.app.packageName}/${PandoraAccessibilityService::class.java.name}")
        showWindow(node(children = arrayOf(node("转账成功"), node("¥8.00"))))
        toggle("guard", true)
        // Cleared first so the wait below sees a capture made by this tap and not one left by an
        // earlier test.
        SyncState.lastScreenCapture = null
        tap(overlayText("记账")!!)
        waitFor { SyncState.lastScreenCapture != null }
        // The capture pairs the window's text, one child per line each indented by two spaces,
        // with the package name com.other.app.
        assertEquals("  转账成功\n  ¥8.00" to "com.other.app", SyncState.lastScreenCapture)
        waitFor { shadowOf(h.app).peekNextStartedActivity() != null }
        assertEquals(ManualMakeBillActivity::class.java.name, shadowOf(h.app).nextStartedActivity.component!!.className)
    }

    @Test
    fun pickAnswerAndFill() {
        val field = node(editable = true)
        val filled = filledInto(field)
        showWindow(node(children = arrayOf(node("短"), node("这是一段更长的文字"), field)))
        // Starting the free-use counter at 0 lets the check below show that the single AI request
        // spent exactly one use.
        Preferences.put(0, "pandora_anonymous_use_count")
        toggle("pick", true)
        // The tap goes to the label's parent, the view that handles touches; tap then idles 500 ms
        // so the single-tap callback fires.
        tap(overlayText("划词")!!.parent as android.view.View)
        // The picked window's texts appear as choices; the longer one is clicked, and the next
        // screen shows it in tvContent.
        waitFor { overlayText("这是一段更长的文字") != null }
        (overlayText("这是一段更长的文字")!!.parent as android.view.View).performClick()
        waitFor { overlayText("回复") != null }
        assertEquals("这是一段更长的文字", (overlayViews().flatMap { it.allViews() }
            .first { it.id == com.torrinia.pandora.R.id.tvContent } as TextView).text.toString())
        // A preset asks the AI service with the picked text; the request spends one free use.
        overlayText("回复")!!.performClick()
        // Waiting for the done button to be shown as well as the answer means the streamed reply
        // has finished before the use count is read.
        waitFor { overlayText("reply: 这是一段更长的文字") != null && overlayText("完成")!!.isShown }
        assertEquals(1, Preferences.store.get(0, "pandora_anonymous_use_count"))
        overlayText("完成")!!.performClick()
        waitFor { overlayText("填入") != null }
        overlayText("填入")!!.performClick()
        // Exactly one text reaches the field: the final answer, not the partial stream.
        assertEquals(listOf("reply: 这是一段更长的文字"), filled)
        // The test ends only once the manager is back to Idle and the pick bubble is shown again.
        waitFor { PandoraManagerHolder.instance.state.value == PandoraManager.Idle && overlayText("划词") != null }
    }

    @Test
    fun aPickStillWaitingForAWindowDoesNotRunAgainWhenTheSwitchIsTurnedBackOn() {
        Preferences.put(0, "pandora_anonymous_use_count")
        toggle("pick", true)
        // No window to read yet, so this pick waits.
        tap(overlayText("划词")!!.parent as android.view.View)
        // The root is set without a content-changed event, so the waiting pick never gets notified
        // before the switch goes off.
        shadowOf(a11y).setRootInActiveWindow(node(children = arrayOf(node("一段文字"))))
        toggle("pick", false)
        toggle("pick", true)
        // A fixed short run rather than waitFor, because the test checks that nothing appears;
        // waitFor would only time out.
        repeat(5) { idle(); Thread.sleep(20) }
        assertNull(overlayText("一段文字"))
        assertEquals(PandoraManager.Idle, PandoraManagerHolder.instance.state.value)
    }

    @Test
    fun autoInputFillsAFinishedAnswer() {
        val field = node(editable = true)
        val filled = filledInto(field)
        showWindow(node(children = arrayOf(field)))
        toggle("input", true)
        // Setting a finished answer on the shared manager is enough for the input switch to fill
        // the editable field.
        PandoraManagerHolder.instance.updateState(PandoraManager.ProcessFinish("自动填入"))
        waitFor { filled == listOf("自动填入") }
    }

    @Test
    fun cardShareButtonFollowsBottomSheetListAndTaps() {
        showWindow(node(children = arrayOf(node("首页"))))
        toggle("cardShare", true)
        // A window without a bottom sheet gets no card-share button.
        assertNull(overlayText("卡片分享"))
        // The list's bounds start at y 1200; the button's window is placed at that top edge, as
        // the assertion below checks.
        val list = node(id = "com.other.app:id/list", bounds = Rect(0, 1200, 1080, 2000))
        showWindow(node(children = arrayOf(node(id = "com.other.app:id/design_bottom_sheet", children = arrayOf(list)))))
        waitFor { overlayText("卡片分享") != null }
        val button = overlayText("卡片分享") as Button
        assertEquals(1200, (button.rootView.layoutParams as android.view.WindowManager.LayoutParams).y)
        button.performClick()
        // Clicking the button makes the accessibility service dispatch a gesture; once the sheet
        // leaves the window, the button is removed.
        waitFor { shadowOf(a11y).gesturesDispatched.isNotEmpty() }
        showWindow(node(children = arrayOf(node("首页"))))
        waitFor { overlayText("卡片分享") == null }
    }
}
