package tortemex

import access.bounds
import access.findNode
import access.nodeFlow
import accessibility.AccessibilityServiceRef
import android.graphics.Rect
import app.utils.AppScope
import app.utils.setOnClickAction
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import tortemex.TorteMexController.Companion.layoutParams
import ui.view.screenWidth

/**
 * Shows the share button at the top of the list while the foreground app shows a bottom sheet
 * holding a list, and hides it otherwise. A tap runs [TapGestureCoroutine]. The button is
 * removed when the controller's job is cancelled.
 */
internal suspend fun placeShareButton(controller: TorteMexController) {
    val button = controller.shareButton
    val windowManager = controller.windowManagerLazy.value
    button.button.setOnClickAction {
        val ref = AccessibilityServiceRef.current.value ?: return@setOnClickAction
        AppScope.scope.launch {
            TapGestureCoroutine(ref, controller.context.screenWidth(), controller).run()
        }
    }
    try {
        nodeFlow.map(::findSheetList).distinctUntilChanged().collect { list ->
            val lp = controller.layoutParams
            if (list == null) {
                if (button.frameLayout.parent != null) windowManager.removeView(button.frameLayout)
                return@collect
            }
            lp.x = list.left
            lp.y = list.top
            if (button.frameLayout.parent == null) {
                windowManager.addView(button.frameLayout, lp)
            } else {
                windowManager.updateViewLayout(button.frameLayout, lp)
            }
        }
    } finally {
        if (button.frameLayout.parent != null) windowManager.removeView(button.frameLayout)
    }
}

/** Screen bounds of the list inside the window's bottom sheet, or null when there is none. */
private fun findSheetList(root: android.view.accessibility.AccessibilityNodeInfo): Rect? {
    val sheet = root.findNode(BottomSheetIdMatcher) ?: return null
    return sheet.findNode(ListIdMatcher)?.bounds()
}
