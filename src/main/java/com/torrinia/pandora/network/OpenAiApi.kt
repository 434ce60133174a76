/*
 * Sends a question as a JSON POST to a path-specific endpoint and exposes the streamed event reply
 * as a growing ChatState flow. askQuestion first adds a Sentry breadcrumb when installed, then
 * runs the call on the IO dispatcher and throws IOException for a non-success status before any
 * flow is returned. It then launches a reader in the caller's scope that buffers bytes, cuts them
 * at the last blank line with eventsEnd, and parses each "data:" event as an OpenDataItem,
 * appending its delta content to the flow's text. The flow reaches done = true on [DONE], a "stop"
 * finish reason, end of body, or an error caught by the exception handler.
 */
package com.torrinia.pandora.network

import android.util.Log
import app.looker.LookerScopeCallback
import app.looker.installed
import app.utils.gson
import app.utils.toJson
import io.sentry.Breadcrumb
import io.sentry.Sentry
import java.io.IOException
import net.HostOverride
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object OpenAiApi {
    /**
     * Built once on first use and shared by every call, so all requests reuse one client and pass
     * through HostOverride.
     */
    private val clientLazy = lazy { OkHttpClient.Builder().addInterceptor(HostOverride).build() }

    private val jsonMediaType = "application/json;charset=utf-8".toMediaType()
    suspend fun askQuestion(path:String,scope: CoroutineScope, question: String): Flow<ChatState> {
        if (installed) {
            Sentry.configureScope(LookerScopeCallback("ask2 question") {
                it.addBreadcrumb(Breadcrumb(question))
            })
        } else {
            Log.e("Looker", "Looker Not Installed!! when log")
        }

        val response = withContext(Dispatchers.IO) {
            val request = Request.Builder()
                .url("https://api.example/copilot/${path}")
                .method("POST", mapOf("query" to question).toJson().toRequestBody(jsonMediaType))
                .header("Content-Type", "text/event-stream")
                .build()
            // execute blocks, hence the IO dispatcher; a failed response is closed before throwing
            // so its connection is released, and the IOException reaches the caller of askQuestion
            // rather than the flow.
            return@withContext clientLazy.value.newCall(request).execute().also {
                if (!it.isSuccessful) {
                    it.close()
                    throw IOException("Unexpected code $it")
                }
            }
        }
        val messageFlow = MutableStateFlow(ChatState(text = "", done = false))
        // Errors thrown while reading the body end up here and become a final done state whose
        // text is "error " plus the exception, replacing the text gathered so far.
        val handler = CoroutineExceptionHandler { _, exception ->
            scope.launch {
                messageFlow.emit(ChatState(text = "error $exception", true))
            }
        }
        scope.launch(handler) {
            withContext(Dispatchers.IO) {
                response.use {
                    val body = it.body ?: return@use
                    // Bytes of an event not yet ended by a blank line; a read may split an event or
                    // a character, so only whole events are decoded.
                    var pending = ByteArray(0)
                    while (true) {
                        val bytes = ByteArray(2000)
                        val count = body.source().read(bytes)
                        if (count != -1) pending += bytes.copyOf(count)
                        // Example: pending holds "data: a\n\ndata: b", so end falls just past the
                        // "\n\n" and "data: b" waits for the next read; once the stream has ended,
                        // everything left is decoded.
                        val end = if (count == -1) pending.size else pending.eventsEnd()
                        if (end <= 0) {
                            // No complete event yet, so read more unless the stream is over.
                            if (count == -1) break else continue
                        }
                        val string = String(pending, 0, end, Charsets.UTF_8)
                        pending = pending.copyOfRange(end, pending.size)
                        // the first chunk that ends the stream, if any
                        val stopChunk = string.split("\n\n").firstOrNull { chunk ->

                            /**
                             * 数据格式
                             * data: {"choices":[{"delta":{"content":""},"finish_reason":null}]}
                             *
                             * data: [DONE]
                             */
                            val json = chunk.replace("data:", "").trim()
                            var isStop = false
                            if (json == "[DONE]") {
                                isStop = true
                            } else {
                                // Malformed chunks, including the empty text after a trailing
                                // blank line, parse to null and are skipped.
                                val item = kotlin.runCatching {
                                    gson.value.fromJson(json.reader(), OpenDataItem::class.java)
                                }.getOrNull()
                                if (item != null) {
                                    if (item.choices.any { choice -> choice.finish_reason == "stop" }) {
                                        isStop = true
                                    }
                                    val newString = item.choices.joinToString("") { choice ->
                                        choice.delta?.content ?: ""
                                    }
                                    // Each emit carries the whole answer so far, not just the new
                                    // piece.
                                    messageFlow.emit(
                                        ChatState(
                                            text = messageFlow.value.text + newString,
                                            false
                                        )
                                    )

                                }
                            }
                            // firstOrNull stops at the first stopping chunk, so later events in
                            // the same batch are not read.
                            if (isStop) {
                                messageFlow.emit(ChatState(text = messageFlow.value.text, true))
                            }
                            isStop
                        }
                        if (stopChunk != null || count == -1) {
                            break
                        }
                    }
                    // A stream that ends with no [DONE] or "stop" still ends the answer.
                    if (!messageFlow.value.done) {
                        messageFlow.emit(ChatState(text = messageFlow.value.text, true))
                    }
                }
            }
        }
        return messageFlow
    }

    /** Index just past the last blank line ("\n\n"), or -1. */
    private fun ByteArray.eventsEnd(): Int {
        // Scanning from the end makes the last blank line win; bytes "a\n\nb" give 3.
        for (i in size - 1 downTo 1) {
            if (this[i] == '\n'.code.toByte() && this[i - 1] == '\n'.code.toByte()) return i + 1
        }
        return -1
    }


}
