package com.torrinia.pandora.win.tracker

import androidx.room.Database
import androidx.room.RoomDatabase
import app.tracker.TrackEvent
import app.tracker.TrackEventDao

/**
 * Version 4; older files are brought up by TrackerMigrations. Room loads TrackerDB_Impl beside it.
 */
@Database(entities = [TrackEvent::class], version = 4)
abstract class TrackerDB : RoomDatabase() {
    abstract fun trackEventDao(): TrackEventDao
}
