package app.tracker

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One captured bill, a row of table tracker. The Java DAO reads and writes the fields directly.
 */
@Entity(tableName = "tracker")
data class TrackEvent(
    @PrimaryKey @ColumnInfo(name = "id") @JvmField val eventId: String,
    @ColumnInfo(name = "time") @JvmField val timestamp: Long,
    @ColumnInfo(name = "content") @JvmField val content: String,
    @ColumnInfo(name = "packageName") @JvmField val packageName: String?,
    @ColumnInfo(name = "currentRootNodeHashCode") @JvmField val rootNodeHashCode: String?,
    @ColumnInfo(name = "amount") @JvmField val amount: Float?,
    @ColumnInfo(name = "remark") @JvmField val remark: String?,
)
