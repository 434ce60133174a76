/*
 * Matches an accessibility node that is visible to the user and offers the set-text action, i.e. a
 * field that can be filled.
 */
package tortemex

import android.view.accessibility.AccessibilityNodeInfo

object EditableNodeFinder : (AccessibilityNodeInfo) -> Boolean {

    override fun invoke(info: AccessibilityNodeInfo): Boolean {
        return info.isVisibleToUser
                && info.actionList.contains(AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_TEXT)
    }
}
