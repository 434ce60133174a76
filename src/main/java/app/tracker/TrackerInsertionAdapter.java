package app.tracker;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TrackerInsertionAdapter extends EntityInsertionAdapter<TrackEvent> {
   public TrackerInsertionAdapter(RoomDatabase __db) {
      super(__db);
   }

   @Override
   public String createQuery() {
      // With OR REPLACE, a row that collides with an existing unique key replaces the old row
      // instead of failing.
      return "INSERT OR REPLACE INTO `Tracker` (`id`,`time`,`content`,`packageName`,`currentRootNodeHashCode`,`amount`,`remark`) VALUES (?,?,?,?,?,?,?)";
   }

   /**
    * Parameters are 1-based and follow the column list.
    */
   public void bind(SupportSQLiteStatement statement, TrackEvent item) {
      TrackEvent entity = item;
      if (entity.eventId == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, entity.eventId);
      }

      statement.bindLong(2, entity.timestamp);
      if (entity.content == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, entity.content);
      }

      if (entity.packageName == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, entity.packageName);
      }

      if (entity.rootNodeHashCode == null) {
         statement.bindNull(5);
      } else {
         statement.bindString(5, entity.rootNodeHashCode);
      }

      if (entity.amount == null) {
         statement.bindNull(6);
      } else {
         statement.bindDouble(6, entity.amount);
      }

      if (entity.remark == null) {
         statement.bindNull(7);
      } else {
         statement.bindString(7, entity.remark);
      }

   }
}
