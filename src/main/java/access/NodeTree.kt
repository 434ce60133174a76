package access

import android.graphics.Rect
import android.view.accessibility.AccessibilityNodeInfo

/**
 * Pre-order walk over this node and every descendant; a null child is skipped without ending the
 * walk.
 */
fun AccessibilityNodeInfo.forEachNode(action: (AccessibilityNodeInfo) -> Unit) {
    action.invoke(this)
    if (childCount > 0) {
        for (index in 0 until childCount) {
            getChild(index)?.forEachNode(action)
        }
    }
}

/**
 * Returns the first match in pre-order, checking this node first; null when nothing matches.
 */
fun AccessibilityNodeInfo.findNode(predicate: (AccessibilityNodeInfo) -> Boolean): AccessibilityNodeInfo? {
    if (predicate.invoke(this)) return this
    if (childCount > 0) {
        repeat(childCount) { index ->
            getChild(index)?.findNode(predicate)?.also { return it }
        }
    }
    return null
}

/**
 * Checks only the direct children, never this node itself or deeper levels.
 */
fun AccessibilityNodeInfo.findChild(predicate: (AccessibilityNodeInfo) -> Boolean): AccessibilityNodeInfo? {
    if (childCount > 0) {
        repeat(childCount) { index ->
            val child = getChild(index) ?: return@repeat
            if (predicate.invoke(child)) {
                return child
            }
        }
    }
    return null
}

/**
 * Allocates a new Rect, filled with screen coordinates, on every call.
 */
fun AccessibilityNodeInfo.bounds(): Rect {
    return Rect().apply { getBoundsInScreen(this) }
}

/**
 * Clicks this node, or else its nearest clickable ancestor; does nothing when no ancestor is
 * clickable.
 */
fun AccessibilityNodeInfo.clickNode() {
    if (!isClickable) {
        // Walk up to the nearest clickable ancestor.
        var clickableAncestor: AccessibilityNodeInfo? = this
        while (clickableAncestor != null && !IsClickableLambda.invoke(clickableAncestor)) {
            clickableAncestor = clickableAncestor.parent
        }
        if (clickableAncestor != null) {
            clickableAncestor.performAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK.id)
        }
        return
    }
    performAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK.id)
}

/**
 * An invisible node cuts off its whole subtree, including any descendants that are visible.
 */
fun AccessibilityNodeInfo.forEachVisibleNode(action: (AccessibilityNodeInfo) -> Unit) {
    if (!isVisibleToUser) return
    action.invoke(this)
    if (childCount > 0) {
        for (index in 0 until childCount) {
            getChild(index)?.forEachVisibleNode(action)
        }
    }
}
