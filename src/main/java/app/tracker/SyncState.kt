/*
 * Holds one mutable string list and an optional string pair.
 */
package app.tracker

/**
 * Single shared instance.
 */
object SyncState {
    val pendingSyncs = arrayListOf<String>()

    var lastScreenCapture: Pair<String, String>? = null
}
