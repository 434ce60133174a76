package app.tracker

import access.nodeFlow
import accessibility.trimJsonObject
import android.app.Service
import android.view.accessibility.AccessibilityNodeInfo
import app.automation.BillParser
import app.automation.SyncData
import app.utils.AppScope
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Automatic bill capture, while the floating service has "tracker" on: every window the
 * accessibility service reports is turned into node JSON; a payment-success screen is stored as a
 * TrackEvent and handed to SyncFlows for the chosen bookkeeping app. stop() ends it.
 */
class PanTrackerHelper(private val service: Service) {

    /**
     * Window root and JSON of the last captured screen: one payment page raises many window
     * events and is stored once.
     */
    private var lastCapture: Pair<String, String>? = null

    private val job = AppScope.scope.launch(Dispatchers.Default) {
        nodeFlow.collect { root -> capture(root) }
    }

    private suspend fun capture(root: AccessibilityNodeInfo) {
        val pkg = root.packageName?.toString() ?: return
        // The app's own windows are never bills.
        if (pkg == service.packageName) return
        val json = trimJsonObject(root)?.toString() ?: return
        if (!BillParser.isSuccessJson(json)) return
        val capture = Pair(root.hashCode().toString(), json)
        if (capture == lastCapture) return
        lastCapture = capture
        val time = System.currentTimeMillis()
        val event = TrackEvent(UUID.randomUUID().toString(), time, json, pkg, capture.first, null, null)
        withContext(Dispatchers.IO) {
            TrackerDatabaseProvider.getDatabase().trackEventDao().insert(event)
        }
        SyncFlows.syncFlow.emit(SyncData(json = json, packageName = pkg, timestamp = time))
    }

    fun stop() {
        job.cancel()
    }
}
