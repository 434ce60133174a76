/*
 * Returns the holder's lazily built database, asserting it non-null.
 */
package app.tracker

import com.torrinia.pandora.win.tracker.TrackerDB

object TrackerDatabaseProvider {
    private val holder = TrackerDatabaseHolder()

    fun getDatabase(): TrackerDB = holder.database!!
}
