package tortemex

import android.view.accessibility.AccessibilityNodeInfo
import kotlin.jvm.internal.Lambda

object BottomSheetIdMatcherAlt : Lambda<Boolean>(1), (AccessibilityNodeInfo) -> Boolean {
    /**
     * Behaves the same as BottomSheetIdMatcher. Nodes without an id never match.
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
