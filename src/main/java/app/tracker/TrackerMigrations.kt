/*
 * Moves the tracker table from schema version 1 to 4 by adding nullable columns, so old rows read
 * NULL. Room chains these steps, and a version 1 database runs all three in order.
 */
package app.tracker

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object TrackerMigrations {
    val MIGRATION_1_2 = Migration1To2()
    val MIGRATION_2_3 = Migration2To3()
    val MIGRATION_3_4 = Migration3To4()
    class Migration1To2 : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE tracker ADD COLUMN packageName TEXT DEFAULT NULL")
        }
    }

    class Migration2To3 : Migration(2, 3) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE tracker ADD COLUMN currentRootNodeHashCode TEXT DEFAULT NULL")
        }
    }

    class Migration3To4 : Migration(3, 4) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Two statements, because SQLite's ALTER TABLE adds only one column each time.
            db.execSQL("ALTER TABLE tracker ADD COLUMN amount REAL DEFAULT NULL")
            db.execSQL("ALTER TABLE tracker ADD COLUMN remark TEXT DEFAULT NULL")
        }
    }
}
