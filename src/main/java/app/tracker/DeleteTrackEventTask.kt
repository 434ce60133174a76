package app.tracker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Deletes one stored bill, off the main thread. */
class DeleteTrackEventTask(private val tracker: TrackEvent) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            TrackerDatabaseProvider.getDatabase().trackEventDao().delete(tracker)
        }
    }
}
