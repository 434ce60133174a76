package tortemex

import app.utils.AppScope
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import accessibility.AccessibilityChecker
import app.collect.showToast

/**
 * Tap handler for the floating guard view. No scan is launched unless the accessibility service is
 * enabled.
 */
class PermissionCheckAction(private val views: TorteMexViews) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        if (AccessibilityChecker.isEnabled(this.views.context)) {
            AppScope.scope.launch {
                GuardCheckCoroutine(views).run()
            }
        } else {
            showToast("请先打开小抽屉的无障碍权限")
        }
    }
}
