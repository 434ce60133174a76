package access

import accessibility.AccessibilityChecker
import accessibility.AccessibilityServiceRef
import accessibility.trimJsonObject
import android.provider.Settings
import android.view.accessibility.AccessibilityEvent
import com.torrinia.pandora.win.PandoraAccessibilityService
import format.toIndentedText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccessLayerTest {

    @After
    fun tearDown() {
        AccessibilityServiceRef.current.value = null
    }

    @Test
    fun enabledCheckLooksForOwnServiceInSettings() {
        val app = RuntimeEnvironment.getApplication()
        val resolver = app.contentResolver
        val key = Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
        assertFalse(AccessibilityChecker.isEnabled(app))
        Settings.Secure.putString(resolver, key, "com.other/.Service")
        assertFalse(AccessibilityChecker.isEnabled(app))
        Settings.Secure.putString(resolver, key, "com.other/.Service:${app.packageName}/com.torrinia.pandora.win.PandoraAccessibilityService")
        assertTrue(AccessibilityChecker.isEnabled(app))
    }

    @Test
    fun connectedServiceGivesActiveRootAndEventRoots() = runBlocking {
        assertNull(getActiveRootNode())
        val service = Robolectric.setupService(PandoraAccessibilityService::class.java)
        val first = node("first")
        shadowOf(service).setRootInActiveWindow(first)
        service.onServiceConnected()
        assertSame(first, getActiveRootNode())

        val roots = async(Dispatchers.Unconfined) { nodeFlow.take(2).toList() }
        yield()
        val second = node("second")
        shadowOf(service).setRootInActiveWindow(second)
        service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED))
        assertEquals(listOf(first, second), roots.await())

        service.onUnbind(null)
        assertNull(getActiveRootNode())
    }

    @Test
    fun windowTreeBecomesTrimmedJsonAndIndentedLines() = runBlocking {
        val root = node(
            id = "com.other.app:id/root",
            children = arrayOf(
                node("支付成功", children = arrayOf(node(desc = "商家"), node())),
                node("hidden", visible = false, children = arrayOf(node("under hidden"))),
                node(children = arrayOf(node(children = arrayOf(node("¥12.50")))))
            )
        )
        val json = trimJsonObject(root)!!
        assertEquals("com.other.app:id/root", json.getString("viewIdResName"))
        val top = json.getJSONArray("subNodes")
        // The hidden branch and the empty leaf are gone, the wrapper of the price stays.
        assertEquals(2, top.length())
        assertEquals(1, top.getJSONObject(0).getJSONArray("subNodes").length())
        assertEquals("  支付成功\n    商家\n      ¥12.50", json.toIndentedText(0))
        assertNull(trimJsonObject(node(children = arrayOf(node()))))
        assertNull(JSONObject("{}").toIndentedText(0))
    }

    @Test
    fun taobaoAddressFormLosesTheValuesAfterItsLabels() = runBlocking {
        val labels = listOf("收货人", "手机号码", "所在地区", "详细地址")
        val rows = labels.flatMap { listOf(node(it, pkg = "com.taobao.taobao"), node("secret $it", pkg = "com.taobao.taobao")) }
        val root = node(pkg = "com.taobao.taobao", children = rows.toTypedArray())
        val text = trimJsonObject(root)!!.toIndentedText(0)!!
        assertEquals(labels.joinToString("\n") { "  $it" }, text)
        // Another app keeps the same values.
        val other = node(children = labels.flatMap { listOf(node(it), node("secret $it")) }.toTypedArray())
        assertTrue(trimJsonObject(other)!!.toIndentedText(0)!!.contains("secret 收货人"))
    }
}
