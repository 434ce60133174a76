package service

import android.os.Looper
import app.account.AccountStore
import kotlinx.coroutines.runBlocking
import net.close
import net.startStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AccountApiTest {
    private val server = startStandIn()
    private val phone = "13800138000"

    /**
     * Advances the main looper's clock by 5 s before stopping the server.
     */
    @After
    fun tearDown() {
        // A refresh blocks the next one for 5 s, as on the device; the client outlives the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        server.close()
    }

    /**
     * Returns the signed-in phone on success and null on failure, as the first test shows.
     */
    private fun signIn(): String? {
        assertTrue(AccountApi.sendCode(phone))
        return AccountApi.signIn(phone, server.codeFor(phone))
    }

    @Test
    fun signInAndSignOut() {
        assertTrue(AccountApi.sendCode(phone))
        // A wrong code gives null; the issued code gives back the phone number.
        assertNull(AccountApi.signIn(phone, "wrong"))
        assertEquals(phone, AccountApi.signIn(phone, server.codeFor(phone)))
        assertTrue(AccountApi.signOut())
        // The tokens are gone, so a second sign-out is refused.
        assertFalse(AccountApi.signOut())
    }

    @Test
    fun expiredAccessTokenIsRefreshedOn401() {
        assertEquals(phone, signIn())
        // After expiry, the request gets a 401 and succeeds only after a refresh, and the account
        // is then gone from the server.
        server.expireAccessTokens()
        assertTrue(AccountApi.cancelAccount())
        assertFalse(server.hasAccount(phone))
    }

    @Test
    fun refusedRefreshTokenSignsTheUserOut() {
        assertTrue(AccountApi.sendCode(phone))
        runBlocking { AccountStore.instance().login(phone, server.codeFor(phone)) }
        server.revokeTokens()
        assertFalse(AccountApi.cancelAccount())
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one refresh is attempted, and its refusal leads to a sign-out that is posted to
        // the main looper, hence the idle before the check.
        assertEquals(1, server.refreshRequests.get())
        assertFalse(AccountStore.instance().isLogin())
    }
}
