package app.tracker;

import room.BaseDatabase;
import room.EntityStatement;
import sqlite.SqlStatement;

public final class TrackerDeletionAdapter extends EntityStatement {
   public TrackerDeletionAdapter(BaseDatabase __db) {
      super(__db, 0);
   }

   @Override
   public String createQuery() {
      // Matches on id only. The event's other fields are ignored.
      return "DELETE FROM `Tracker` WHERE `id` = ?";
   }

   public void bind(SqlStatement statement, Object item) {
      TrackEvent entity = (TrackEvent) item;
      // A null eventId binds NULL, and `id = NULL` matches no row, so nothing is deleted.
      if (entity.eventId == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, entity.eventId);
      }

   }
}
