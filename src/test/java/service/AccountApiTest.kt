package service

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

@RunWith(RobolectricTestRunner::class)
class AccountApiTest {
    private val server = startStandIn()
    private val phone = "13800138000"

    @After
    fun tearDown() = server.close()

    private fun signIn(): String? {
        assertTrue(AccountApi.sendCode(phone))
        return AccountApi.signIn(phone, server.codeFor(phone))
    }

    @Test
    fun signInAndSignOut() {
        assertTrue(AccountApi.sendCode(phone))
        assertNull(AccountApi.signIn(phone, "wrong"))
        assertEquals(phone, AccountApi.signIn(phone, server.codeFor(phone)))
        assertTrue(AccountApi.signOut())
        // The tokens are gone, so a second sign-out is refused.
        assertFalse(AccountApi.signOut())
    }

    @Test
    fun expiredAccessTokenIsRefreshedOn401() {
        assertEquals(phone, signIn())
        server.expireAccessTokens()
        assertTrue(AccountApi.cancelAccount())
        assertFalse(server.hasAccount(phone))
    }
}
