package tortemex

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.torrinia.pandora.win.PandoraTorteMexService
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration

/** Runs the app's floating service the way the home switches start it. */
class FloatHarness {
    val app = RuntimeEnvironment.getApplication()
    private var controller: ServiceController<PandoraTorteMexService>? = null
    val service get() = controller!!.get()

    /** Delivers the intent the toggle just started to the (one) service instance. */
    fun deliver() {
        val intent: Intent = shadowOf(app).nextStartedService ?: return
        val c = controller ?: Robolectric.buildService(PandoraTorteMexService::class.java, intent).create()
            .also { controller = it }
        c.withIntent(intent).startCommand(0, 1)
        idle()
    }

    fun destroy() {
        controller?.destroy()
    }
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until [done] holds (background work posts back to it). */
fun waitFor(done: () -> Boolean) {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    assertTrue("timed out", done())
}

fun overlayViews(): List<View> {
    val wm = RuntimeEnvironment.getApplication().getSystemService(WindowManager::class.java)
    return (shadowOf(wm) as ShadowWindowManagerImpl).views
}

fun View.allViews(): List<View> =
    listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).allViews() } } ?: emptyList())

fun overlayText(text: String): TextView? =
    overlayViews().flatMap { it.allViews() }.filterIsInstance<TextView>().firstOrNull { it.text.toString() == text }

/** A finger tap; single-tap detectors fire once the double-tap time has passed. */
fun tap(view: View) {
    val t = SystemClock.uptimeMillis()
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 5f, 5f, 0))
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
}
