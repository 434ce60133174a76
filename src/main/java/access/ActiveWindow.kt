package access

import accessibility.AccessibilityServiceRef
import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow

/**
 * Every window event the accessibility service receives, with the service that received it.
 * Old events are dropped when a collector falls behind.
 */
val accessEvents = MutableSharedFlow<AccessEvent>(
    extraBufferCapacity = 64,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
)

/**
 * Root of the foreground app's window, or null while the accessibility service is off.
 */
fun getActiveRootNode(): AccessibilityNodeInfo? =
    AccessibilityServiceRef.current.value?.service?.rootInActiveWindow

/**
 * The active window's root: first the current one, then again after each window event.
 */
val nodeFlow: Flow<AccessibilityNodeInfo> = flow {
    getActiveRootNode()?.let { emit(it) }
    accessEvents.collect { event ->
        event.service.rootInActiveWindow?.let { emit(it) }
    }
}

/**
 * Writes [text] into this editable field of the other app (the member setText only changes this
 * copy of the node).
 */
fun AccessibilityNodeInfo.fillText(text: String): Boolean {
    val args = Bundle()
    args.putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, text)
    return performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, args)
}
