package com.torrinia.pandora

import androidx.recyclerview.widget.RecyclerView
import app.update.UpdateChecker
import com.torrinia.pandora.home.PanHomeActivity
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import ui.view.ApplicationHolder

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun applicationStartsAndLauncherShowsItsCards() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is PandoraApplication)
        // InitApplication.onCreate ran, and the subclass finished the start.
        assertSame(app, ApplicationHolder.application)
        assertTrue(UpdateChecker.initialized)

        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(PanHomeActivity::class.java, launcher).setup().get()
        ShadowLooper.idleMainLooper()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        assertTrue(list.adapter!!.itemCount >= 6)
        assertTrue(list.childCount > 0)
    }
}
