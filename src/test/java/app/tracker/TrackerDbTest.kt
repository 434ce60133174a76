package app.tracker

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TrackerDbTest {

    /** A version 1 file (id, time, content) is brought to version 4 and passes Room's schema check. */
    @Test
    fun migrationsBringVersionOneToTheEntitySchema() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val file = app.getDatabasePath("default-tracker-db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE tracker (id TEXT NOT NULL, time INTEGER NOT NULL, content TEXT NOT NULL, PRIMARY KEY(id))")
            db.execSQL("INSERT INTO tracker VALUES ('old', 5, '{}')")
            db.version = 1
        }
        val database = TrackerDatabaseHolder().database!!
        val rows = withContext(Dispatchers.IO) { database.trackEventDao().getAll() }
        assertEquals(listOf(TrackEvent("old", 5, "{}", null, null, null, null)), rows)
        database.close()
    }

    @Test
    fun insertReplacesByIdKeepsAmountAndListsByTime() = runBlocking {
        val dao = TrackerDatabaseProvider.getDatabase().trackEventDao()
        val late = TrackEvent("a", 20, "{}", "com.tencent.mm", "1", 12.5f, "午饭")
        val early = TrackEvent("b", 10, "{}", null, null, null, null)
        val rows = withContext(Dispatchers.IO) {
            dao.getAll().forEach(dao::delete)
            dao.insert(late.copy(amount = 1f))
            dao.insert(late)
            dao.insert(early)
            dao.getAll()
        }
        assertEquals(listOf(early, late), rows)
        withContext(Dispatchers.IO) { dao.delete(early) }
        assertEquals(listOf(late), withContext(Dispatchers.IO) { dao.getAll() })
    }
}
