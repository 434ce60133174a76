package com.torrinia.pandora.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.close
import net.startStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OpenAiApiTest {
    private val server = startStandIn()

    @After
    fun tearDown() = server.close()

    /**
     * Collects the flow until an item marks itself done and returns that item's text. The
     * 10-second timeout makes a stalled stream fail the test instead of hanging it.
     */
    private fun ask(question: String) = runBlocking {
        withTimeout(10_000) {
            OpenAiApi.askQuestion("translate", CoroutineScope(Dispatchers.IO), question).first { it.done }.text
        }
    }

    @Test
    fun streamsTheAnswer() {
        assertEquals("translate: 早上好 morning", ask("早上好 morning"))
    }

    @Test
    fun eventsAndCharactersSplitAcrossReadsKeepTheirText() {
        // 7-byte pieces split events and the 3- and 4-byte UTF-8 characters.
        server.chatPieceBytes = 7
        // Mixes CJK characters, a full-width comma, an emoji and ASCII, so some 7-byte reads must
        // end in the middle of a character.
        val question = "你好，世界 😀 hello"
        assertEquals("translate: $question", ask(question))
    }
}
