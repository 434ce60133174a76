package com.torrinia.pandora.home

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountStore
import com.torrinia.pandora.R
import com.torrinia.pandora.account.PanLoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import net.close
import net.pumpUntil
import net.startStandIn
import prefs.Preferences

@RunWith(RobolectricTestRunner::class)
class ProfileCardTest {
    /**
     * Each test instance starts its own server, which redirects the app's clients; tearDown stops
     * it and clears the redirect.
     */
    private val server = startStandIn()

    @Before
    fun setUp() {
        Preferences.put(true, "pandora_privacy_agreed")
    }

    @After
    fun tearDown() {
        server.close()
    }

    private fun profileStatus(home: PanHomeActivity): TextView {
        val list = home.requireViewById<RecyclerView>(R.id.recyclerView)
        // Lays out the list and idles the looper so the first card is bound. The returned label is
        // then kept, and later asserts see its text change in place.
        list.measure(1080, 4000)
        list.layout(0, 0, 1080, 4000)
        ShadowLooper.idleMainLooper()
        return list.getChildAt(0).requireViewById(R.id.tvUserStatus)
    }

    @Test
    fun signInAndOutChangeTheProfileCard() {
        val home = Robolectric.buildActivity(PanHomeActivity::class.java).setup().get()
        val status = profileStatus(home)
        assertEquals("未登录，点击登录", status.text.toString())

        (status.parent as android.view.View).performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(PanLoginActivity::class.java.name, next.component?.className)

        // Built from the intent the home screen started, so it receives whatever extras that
        // intent carried.
        val login = Robolectric.buildActivity(PanLoginActivity::class.java, next).setup().get()
        login.requireViewById<EditText>(R.id.etPhone).setText("13800001234")
        login.requireViewById<Button>(R.id.btnGetCode).performClick()
        // The code request and the login run off the main thread and report through toasts, so the
        // looper is pumped until the expected toast appears.
        pumpUntil { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
        login.requireViewById<EditText>(R.id.etCode).setText("wrong")
        login.requireViewById<Button>(R.id.btnLogin).performClick()
        pumpUntil { ShadowToast.getTextOfLatestToast() == "登录失败" }
        assertEquals(false, login.isFinishing)

        login.requireViewById<EditText>(R.id.etCode).setText(server.codeFor("13800001234"))
        login.requireViewById<Button>(R.id.btnLogin).performClick()
        pumpUntil { login.isFinishing }
        // Here the signed-in label carries 00001234, the last eight digits of the phone number
        // used.
        assertEquals("已登录，用户00001234", status.text.toString())

        (status.parent as android.view.View).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("未登录，点击登录", status.text.toString())
        assertEquals(false, AccountStore.instance().isLogin())
    }
}
