package com.torrinia.pandora.network

/** The answer so far; done once the stream has ended. */
data class ChatState(val text: String, val done: Boolean)
