package app.tracker

/**
 * Single shared instance; the list accepts elements of any type.
 */
object SyncState {
    val pendingSyncs = arrayListOf<Any>()

    var lastSyncInfo: Pair<String, String>? = null
}
