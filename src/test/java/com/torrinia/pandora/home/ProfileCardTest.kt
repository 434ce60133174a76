package com.torrinia.pandora.home

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountApi
import app.account.AccountStore
import app.account.Session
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
import prefs.Preferences

@RunWith(RobolectricTestRunner::class)
class ProfileCardTest {
    /** Test double of the sign-in service: any code "1234" signs the phone in. */
    private val calls = mutableListOf<String>()
    private val api = object : AccountApi {
        override suspend fun sendCode(phone: String) { calls += "code $phone" }
        override suspend fun login(phone: String, code: String): Session {
            calls += "login $phone"
            if (code != "1234") throw IllegalArgumentException("bad code")
            return Session("u$phone")
        }
        override suspend fun cancelAccount(account: String) { calls += "cancel $account" }
    }

    @Before
    fun setUp() {
        Preferences.put(true, "pandora_privacy_agreed")
        AccountStore.api = api
        AccountStore.instance().logout()
    }

    @After
    fun tearDown() {
        AccountStore.instance().logout()
        AccountStore.api = null
    }

    private fun profileStatus(home: PanHomeActivity): TextView {
        val list = home.requireViewById<RecyclerView>(R.id.recyclerView)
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

        val login = Robolectric.buildActivity(PanLoginActivity::class.java, next).setup().get()
        login.requireViewById<EditText>(R.id.etPhone).setText("13800001234")
        login.requireViewById<Button>(R.id.btnGetCode).performClick()
        login.requireViewById<EditText>(R.id.etCode).setText("0000")
        login.requireViewById<Button>(R.id.btnLogin).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(false, login.isFinishing)
        assertEquals(false, AccountStore.instance().isLogin())

        login.requireViewById<EditText>(R.id.etCode).setText("1234")
        login.requireViewById<Button>(R.id.btnLogin).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(login.isFinishing)
        assertEquals(listOf("code 13800001234", "login 13800001234", "login 13800001234"), calls)
        assertEquals("已登录，用户00001234", status.text.toString())

        (status.parent as android.view.View).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("未登录，点击登录", status.text.toString())
        assertEquals(false, AccountStore.instance().isLogin())
    }
}
