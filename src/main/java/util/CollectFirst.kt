package util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/** Collects every value; a new value cancels the action still running for the previous one. */
suspend fun <T> Flow<T>.collectFirst(action: suspend (T) -> Unit) = collectLatest(action)

@JvmName("collectFirstOf")
suspend fun <T> collectFirst(flow: Flow<T>, action: suspend (T) -> Unit) = flow.collectLatest(action)
