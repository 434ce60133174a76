/*
 * Room's open helper, invalidation tracker and DAO factory for the tracker database.
 * createOpenHelper hands Room a version 4 delegate that creates the tracker table, records the
 * identity hash and validates an existing table column by column on open. clearAllTables empties
 * the table in a transaction and then compacts the file, and trackEventDao lazily builds one
 * TrackerDaoImpl per database instance.
 */
package com.torrinia.pandora.win.tracker;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

import app.tracker.TrackEventDao;
import app.tracker.TrackerDaoImpl;

/**
 * The implementation Room.databaseBuilder loads for TrackerDB (written by hand: the project has no
 * Room annotation processor). Version 4 schema of table tracker, as TrackEvent declares it.
 */
public final class TrackerDB_Impl extends TrackerDB {
    /**
     * Volatile so the unsynchronized first check in trackEventDao sees a fully built DAO.
     */
    private volatile TrackEventDao _trackEventDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate's version 4 must match the version on TrackerDB's @Database annotation.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The column list must stay identical to the one in onValidateSchema, or a freshly
                // created file fails its own validation.
                db.execSQL("CREATE TABLE IF NOT EXISTS `tracker` (`id` TEXT NOT NULL, `time` INTEGER NOT NULL, `content` TEXT NOT NULL, `packageName` TEXT, `currentRootNodeHashCode` TEXT, `amount` REAL, `remark` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // RoomOpenHelper compares this stored hash with the one passed below when opening,
                // so the two literals must change together.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b5bac8745600bb69598b535d76fc333a')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `tracker`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Setting mDatabase and starting the invalidation tracker here lets observers of
                // the tracker table get notified of later writes.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsTracker = new HashMap<>(7);
                // The primary-key position 1 marks id as the sole key column; the others use 0.
                _columnsTracker.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTracker.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTracker.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTracker.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTracker.put("currentRootNodeHashCode", new TableInfo.Column("currentRootNodeHashCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTracker.put("amount", new TableInfo.Column("amount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTracker.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoTracker = new TableInfo("tracker", _columnsTracker, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingTracker = TableInfo.read(db, "tracker");
                // A mismatch returns a failed result carrying the expected and found schemas, and
                // Room refuses the open instead of using a table of the wrong shape.
                if (!_infoTracker.equals(_existingTracker)) {
                    return new RoomOpenHelper.ValidationResult(false, "tracker(app.tracker.TrackEvent).\n"
                            + " Expected:\n" + _infoTracker + "\n"
                            + " Found:\n" + _existingTracker);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "b5bac8745600bb69598b535d76fc333a", "b5bac8745600bb69598b535d76fc333a");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views, only the tracker table is observed.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "tracker");
    }

    @Override
    public void clearAllTables() {
        // The delete and VACUUM below block, so this rejects calls from the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `tracker`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even if the delete failed; the FULL checkpoint writes the WAL back into the
            // main file before compaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds
            // an outer one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public TrackEventDao trackEventDao() {
        if (_trackEventDao != null) {
            return _trackEventDao;
        }
        // Double-checked locking: the second check stops two racing threads from each building a
        // DAO.
        synchronized (this) {
            if (_trackEventDao == null) {
                _trackEventDao = new TrackerDaoImpl(this);
            }
            return _trackEventDao;
        }
    }
}
