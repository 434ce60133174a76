package access

import android.view.accessibility.AccessibilityNodeInfo

/**
 * Predicate clickNode uses while climbing parents to find a clickable ancestor.
 */
object IsClickableLambda : (AccessibilityNodeInfo) -> Boolean {
    override fun invoke(p1: AccessibilityNodeInfo): Boolean {
        return p1.isClickable
    }
}
