package app.tracker;

import room.BaseDatabase;
import room.EntityStatement;
import sqlite.SqlStatement;

public final class TrackerInsertionAdapter extends EntityStatement {
   public TrackerInsertionAdapter(BaseDatabase __db) {
      super(__db, 1);
   }

   @Override
   public String createQuery() {
      // With OR REPLACE, a row that collides with an existing unique key replaces the old row
      // instead of failing.
      return "INSERT OR REPLACE INTO `Tracker` (`id`,`time`,`content`,`packageName`,`currentRootNodeHashCode`,`amount`,`remark`) VALUES (?,?,?,?,?,?,?)";
   }

   /**
    * Parameters are 1-based and follow the column list. amountText fills currentRootNodeHashCode
    * and orderId fills remark.
    */
   public void bind(SqlStatement statement, Object item) {
      TrackEvent entity = (TrackEvent) item;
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

      if (entity.appName == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, entity.appName);
      }

      if (entity.amountText == null) {
         statement.bindNull(5);
      } else {
         statement.bindString(5, entity.amountText);
      }

      if (entity.amount == null) {
         statement.bindNull(6);
      } else {
         statement.bindFloat(entity.amount, 6);
      }

      if (entity.orderId == null) {
         statement.bindNull(7);
      } else {
         statement.bindString(7, entity.orderId);
      }

   }
}
