package app.tracker;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TrackerDeletionAdapter extends EntityDeletionOrUpdateAdapter<TrackEvent> {
   public TrackerDeletionAdapter(RoomDatabase __db) {
      super(__db);
   }

   @Override
   public String createQuery() {
      // Matches on id only. The event's other fields are ignored.
      return "DELETE FROM `Tracker` WHERE `id` = ?";
   }

   public void bind(SupportSQLiteStatement statement, TrackEvent item) {
      TrackEvent entity = item;
      // A null eventId binds NULL, and `id = NULL` matches no row, so nothing is deleted.
      if (entity.eventId == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, entity.eventId);
      }

   }
}
