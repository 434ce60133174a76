package app.tracker

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TrackEventDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: TrackEvent)

    @Delete
    fun delete(event: TrackEvent)

    @Query("SELECT * FROM tracker order by time")
    fun getAll(): List<TrackEvent>
}
