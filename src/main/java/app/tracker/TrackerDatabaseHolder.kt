package app.tracker

import androidx.room.Room
import com.torrinia.pandora.win.tracker.TrackerDB
import ui.view.ApplicationHolder

/**
 * TrackerDatabase 管理类
 * 负责构建和管理 TrackerDatabase 实例
 */
class TrackerDatabaseHolder {
    /**
     * 延迟初始化的数据库实例
     */
    var database: TrackerDB? = null
        @Synchronized get() {
            // Built once on first read, even when two threads read at once, and then reused; after
            // this the getter never returns null, and the private setter stops callers replacing it.
            if (field == null) {
                val context = ApplicationHolder.application
                field = Room.databaseBuilder(
                    context,
                    TrackerDB::class.java,
                    "default-tracker-db",
                ).addMigrations(
                    TrackerMigrations.MIGRATION_1_2,
                    TrackerMigrations.MIGRATION_2_3,
                    TrackerMigrations.MIGRATION_3_4
                ).build()
            }

            return field
        }
        private set
}
