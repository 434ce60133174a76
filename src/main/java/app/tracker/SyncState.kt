package app.tracker

/**
 * Single shared instance.
 */
object SyncState {
    val pendingSyncs = arrayListOf<String>()

    var lastSyncInfo: Pair<String, String>? = null
}
