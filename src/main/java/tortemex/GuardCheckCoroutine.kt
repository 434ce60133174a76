package tortemex

import access.getActiveRootNode
import app.collect.showToast
import format.toIndentedText
import accessibility.trimJsonObject
import com.torrinia.pandora.bill.ManualMakeBillActivity
import app.tracker.SyncState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.navigation.ActivityLauncher

/**
 * Reads the foreground window's node tree off the main thread. When that tree yields text, it
 * opens the manual bill screen.
 */
class GuardCheckCoroutine(private val v: TorteMexViews) {
    suspend fun run() {
        withContext(Dispatchers.Default) {
            ScanGuardNodeCoroutine(v).run()
        }
    }

    class ScanGuardNodeCoroutine(private val v: TorteMexViews) {
        suspend fun run() {
            val activeRoot = getActiveRootNode()
            // A root with no package, a root from this app, or a null trim or text result ends
            // silently. None of these cases shows any message.
            if (activeRoot != null) {
                val pkg = activeRoot.packageName?.toString()
                if (pkg != null) {
                    // The app's own windows are not scanned
                    val node = if (pkg != v.context.packageName) activeRoot else null
                    if (node != null) {
                        val trimmed = trimJsonObject(node)
                        if (trimmed != null) {
                            val text = trimmed.toIndentedText(0)
                            if (text != null) {
                                // Stored as (text, package) before the bill screen is opened.
                                SyncState.lastScreenCapture = Pair(text, pkg)
                                // The activity is started on the main thread.
                                withContext(Dispatchers.Main.immediate) {
                                    OpenBillAction(v).run()
                                }
                            }
                        }
                    }
                }
                return
            }
            // Only reported when there is no active window at all
            withContext(Dispatchers.Main) {
                ScreenTextFailToast().run()
            }
        }

        class OpenBillAction(private val v: TorteMexViews) {
            fun run() {
                ActivityLauncher.start(v.context, ManualMakeBillActivity::class.java)
            }
        }

        class ScreenTextFailToast {
            fun run() {
                showToast("无法获取屏幕文字")
            }
        }
    }
}
