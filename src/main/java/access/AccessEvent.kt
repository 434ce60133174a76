package access

import android.accessibilityservice.AccessibilityService
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo

data class AccessEvent(
    val service: AccessibilityService,
    val event: AccessibilityEvent?
) {
    /**
     * Read once at construction; null when there is no event or the event has no source.
     */
    val source: AccessibilityNodeInfo? = event?.source
}
