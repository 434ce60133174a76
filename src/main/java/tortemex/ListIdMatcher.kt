package tortemex

import android.view.accessibility.AccessibilityNodeInfo
import kotlin.jvm.internal.Lambda

object ListIdMatcher : Lambda<Boolean>(1), (AccessibilityNodeInfo) -> Boolean {
    /**
     * This is a substring test, so ids such as "/list_item" or "/listView" also match. Nodes
     * without an id never match.
     */
    override fun invoke(node: AccessibilityNodeInfo): Boolean {
        val viewIdResourceName = node.viewIdResourceName
        if (viewIdResourceName != null) {
            return viewIdResourceName.contains("/list")
        } else {
            return false
        }
    }
}
