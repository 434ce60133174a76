/*
 * A Robolectric test of the translate bubble: it sets up a window of three text nodes, turns the
 * translate switch on, and for each translation engine taps the bubble and checks the boxes laid
 * over the texts. The engine is chosen through the pandora_translate_service preference before
 * each tap, and tearDown turns the switch off and delivers that intent before destroying the
 * service.
 */
package translate

import access.node
import accessibility.AccessibilityServiceRef
import android.graphics.Rect
import android.widget.FrameLayout
import com.torrinia.pandora.win.PandoraAccessibilityService
import com.torrinia.pandora.win.PandoraTorteMexService
import net.close
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import prefs.Preferences
import tortemex.FloatHarness
import tortemex.overlayText
import tortemex.tap
import tortemex.waitFor

@RunWith(RobolectricTestRunner::class)
class TranslateOverlayTest {
    private val h = FloatHarness()
    private val server = net.startStandIn()

    @After
    fun tearDown() {
        PandoraTorteMexService.toggleTranslate(h.app, false)
        h.deliver()
        h.destroy()
        AccessibilityServiceRef.current.value = null
        server.close()
    }

    /**
     * Either engine puts one box over each distinct text (not over digits-only texts or a second
     * node with the same bounds) and fills it with that engine's translation.
     */
    @Test
    fun bubbleTapCoversTextsWithTranslationsForEachEngine() {
        // Overlay permission must be granted here, or the translate toggle would start no service.
        ShadowSettings.setCanDrawOverlays(true)
        val a11y = Robolectric.setupService(PandoraAccessibilityService::class.java)
        a11y.onServiceConnected()
        // Both English texts share this rectangle, so only one box is expected for them; the
        // digits-only text has its own bounds and gets none.
        val box = Rect(10, 200, 310, 260)
        shadowOf(a11y).setRootInActiveWindow(node(children = arrayOf(
            node("Good morning", bounds = box), node("Good morning again", bounds = box),
            node("2024.01", bounds = Rect(0, 300, 100, 330))
        )))
        PandoraTorteMexService.toggleTranslate(h.app, true)
        h.deliver()
        h.deliver()
        // Only the first of the two same-bounds texts is translated: the Microsoft engine returns
        // it marked with its target language, the AI engine prefixed with "translate: ".
        for ((engine, answer) in listOf("microsoft" to "[zh-Hans] Good morning", "ai" to "translate: Good morning")) {
            Preferences.putString(engine, "pandora_translate_service")
            tap(overlayText("翻译")!!)
            waitFor { overlayText(answer) != null }
            val root = overlayText("翻译")!!.parent as FrameLayout
            // The overlay root holds the bubble plus one box, so 2 children; a box over the second
            // text or the digits would make more.
            assertEquals(engine, 2, root.childCount)
            val wrapper = root.getChildAt(1)
            // The box keeps the text's geometry: width 310 - 10 = 300 and top margin 200, the
            // rectangle's top.
            assertEquals(300, wrapper.layoutParams.width)
            assertEquals(200, (wrapper.layoutParams as FrameLayout.LayoutParams).topMargin)
            // A tap on a box closes the overlay back to the bubble.
            wrapper.performClick()
            assertEquals(1, root.childCount)
        }
    }
}
