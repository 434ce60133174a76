package access

import android.view.accessibility.AccessibilityNodeInfo

/**
 * Predicate clickNode uses while climbing parents to find a clickable ancestor.
 */
object IsClickableLambda : (AccessibilityNodeInfo) -> Boolean {
    override fun invoke(node: AccessibilityNodeInfo): Boolean {
        return node.isClickable
    }
}
