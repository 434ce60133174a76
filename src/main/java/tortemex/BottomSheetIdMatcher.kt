package tortemex

import android.view.accessibility.AccessibilityNodeInfo
import kotlin.jvm.internal.Lambda

object BottomSheetIdMatcher : Lambda<Boolean>(1), (AccessibilityNodeInfo) -> Boolean {
    /**
     * Matches design_bottom_sheet anywhere in the id, in any package. Nodes without an id never
     * match.
     */
    override fun invoke(node: AccessibilityNodeInfo): Boolean {
        val viewIdResourceName = node.viewIdResourceName
        if (viewIdResourceName != null) {
            return viewIdResourceName.contains("design_bottom_sheet")
        } else {
            return false
        }
    }
}
