package access

import android.graphics.Rect
import android.view.accessibility.AccessibilityNodeInfo
import org.robolectric.Shadows.shadowOf

/** Builds another app's window as an AccessibilityNodeInfo tree for the tests. */
fun node(
    text: String? = null,
    id: String? = null,
    desc: String? = null,
    bounds: Rect = Rect(0, 0, 100, 50),
    visible: Boolean = true,
    pkg: String = "com.other.app",
    editable: Boolean = false,
    vararg children: AccessibilityNodeInfo
): AccessibilityNodeInfo {
    val n = AccessibilityNodeInfo.obtain()
    n.text = text
    n.contentDescription = desc
    n.viewIdResourceName = id
    n.packageName = pkg
    n.isVisibleToUser = visible
    n.setBoundsInScreen(bounds)
    if (editable) n.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_TEXT)
    children.forEach { shadowOf(n).addChild(it) }
    return n
}
