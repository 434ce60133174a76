/*
 * Robolectric tests showing that the JSON viewer displays the json_str extra and finishes with a
 * toast when none is given. They also check that the tracker list screen opens and closes from its
 * back button.
 */
package com.torrinia.pandora.json

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.torrinia.pandora.R
import com.torrinia.pandora.tracker.TrackerListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class JsonViewerActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun showsTheJsonAsText() {
        // The JSON arrives as the json_str extra, and the shown text must contain the value inside
        // it.
        val intent = Intent(app, JsonViewerActivity::class.java).putExtra("json_str", """{"text":"支付成功"}""")
        val page = Robolectric.buildActivity(JsonViewerActivity::class.java, intent).setup().get()
        assertFalse(page.isFinishing)
        assertTrue(page.requireViewById<TextView>(R.id.tvContent).text.contains("支付成功"))
    }

    @Test
    fun emptyJsonClosesWithAToast() {
        // Without the extra, the screen finishes during setup and reports through a toast.
        val page = Robolectric.buildActivity(JsonViewerActivity::class.java).setup().get()
        assertTrue(page.isFinishing)
        assertEquals("json 数据为空", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun trackerListComesUpAndCloses() {
        val page = Robolectric.buildActivity(TrackerListActivity::class.java).setup().get()
        // Only the back button's effect is checked here.
        page.requireViewById<View>(R.id.ivBack).performClick()
        assertTrue(page.isFinishing)
    }
}
