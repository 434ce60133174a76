package net

import app.translate.MsTranslateApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MsTranslateTest {
    private val server = startStandIn()

    @After
    fun tearDown() = server.close()

    @Test
    fun translatesWithAFetchedToken() {
        // Runs on IO while pumpUntil keeps the main looper turning, so work the call posts to the
        // main thread still runs.
        val result = GlobalScope.async(Dispatchers.IO) { MsTranslateApi.translate("Hello, 世界") }
        pumpUntil { result.isCompleted }
        assertEquals("[zh-Hans] Hello, 世界", result.getCompleted())
    }
}
