package com.torrinia.pandora.network

import android.util.Log
import app.looker.LookerScopeCallback
import app.looker.installed
import app.utils.gson
import app.utils.toJson
import io.sentry.Breadcrumb
import io.sentry.Sentry
import java.io.IOException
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
     * Built on first use, then shared by every request.
     */
    private val clientLazy = lazy { OkHttpClient() }

    private val jsonMediaType = "application/json;charset=utf-8".toMediaType()
    suspend fun askQuestion(path:String,scope: CoroutineScope, question: String): Flow<ChatState> {
        if (installed) {
            Sentry.configureScope(LookerScopeCallback("ask2 question") {
                it.addBreadcrumb(Breadcrumb(question))
            })
        } else {
            Log.e("Looker", "Looker Not Installed!! when log")
        }

        // execute() blocks, so it runs on IO; a non-success status throws here, before any flow
        // exists.
        val response = withContext(Dispatchers.IO) {
            val request = Request.Builder()
                .url("https://api.example/copilot/${path}")
                .method("POST", toJson(mapOf("query" to question)).toRequestBody(jsonMediaType))
                .header("Content-Type", "text/event-stream")
                .build()
            return@withContext clientLazy.value.newCall(request).execute().also {
                if (!it.isSuccessful) {
                    throw IOException("Unexpected code $it")
                }
            }
        }
        val messageFlow = MutableStateFlow(ChatState(text = "", done = false))
        // A failure while reading the stream becomes a final done state carrying the error text.
        val handler = CoroutineExceptionHandler { _, exception ->
            scope.launch {
                messageFlow.emit(ChatState(text = "error $exception", true))
            }
        }
        scope.launch(handler) {
            withContext(Dispatchers.IO) {
                // Closes the response however the loop ends; a missing body stops without a done
                // state.
                response.use {
                    val body = it.body ?: return@use
                    while (true) {
                        val bytes = ByteArray(2000)
                        // Reads at most 2000 bytes; -1 means end of stream.
                        val count = body.source().read(bytes)
                        if (count == -1) break
                        val string = String(bytes.copyOf(count))
                        // the first chunk that ends the stream, if any
                        val stopChunk = string.split("\n\n").firstOrNull { chunk ->

                            /**
                             * 数据格式
                             * data: {"choices":[{"delta":{"content":""},"finish_reason":null}]}
                             *
                             * data: [DONE]
                             */
                            val json = chunk.replace("data:", "").trim()
                            var foeDataBreak = false
                            // Either "[DONE]" or a "stop" finish_reason ends the answer.
                            if (json == "[DONE]") {
                                foeDataBreak = true
                            } else {
                                // A chunk that does not parse as OpenDataItem is skipped.
                                val item = kotlin.runCatching {
                                    gson.value.fromJson(json.reader(), OpenDataItem::class.java)
                                }.getOrNull()
                                if (item != null) {
                                    if (item.choices.any { choice -> choice.finish_reason == "stop" }) {
                                        foeDataBreak = true
                                    }
                                    // Deltas "He" and "llo" append "Hello" to the text so far.
                                    val newString = item.choices.joinToString("") { choice ->
                                        choice.delta?.content ?: ""
                                    }
                                    messageFlow.emit(
                                        ChatState(
                                            text = messageFlow.value.text + newString,
                                            false
                                        )
                                    )

                                }
                            }
                            if (foeDataBreak) {
                                // Repeats the accumulated text, now marked done.
                                messageFlow.emit(ChatState(text = messageFlow.value.text, true))
                            }
                            foeDataBreak
                        }
                        // firstOrNull stops at the ending chunk, so chunks after it in this read
                        // are never parsed.
                        if (stopChunk != null) {
                            break
                        }
                    }
                }
            }
        }
        // Returned at once, while reading continues in scope.
        return messageFlow
    }


}
