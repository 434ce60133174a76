package app.tracker;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * Every operation runs inside a span only when Sentry.getSpan() returns a parent. Otherwise span stays
 * null and each span call is skipped.
 */
public final class TrackerDaoImpl implements TrackEventDao {
   public final RoomDatabase database;
   public final TrackerInsertionAdapter insertAdapter;
   public final TrackerDeletionAdapter deleteAdapter;

   public TrackerDaoImpl(RoomDatabase database) {
      this.database = database;
      this.insertAdapter = new TrackerInsertionAdapter(database);
      this.deleteAdapter = new TrackerDeletionAdapter(database);
   }

   @Override
   public void insert( TrackEvent item) {
      ISpan span = null;
      {
         ISpan parentSpan = Sentry.getSpan();
         if (parentSpan != null) {
            span = parentSpan.startChild("db", "com.torrinia.pandora.win.tracker.TrackerDao");
         }
      }

      // Writes must not run inside a suspending transaction or on the main thread.
      this.database.assertNotSuspendingTransaction();
      this.database.assertNotMainThread();
      this.database.assertNotMainThread();
      // Syncs the invalidation tracker's triggers, then opens the transaction (non-exclusive under
      // write-ahead logging, so readers continue while this write is in progress).
      this.database.beginTransaction();

      try {
         TrackerInsertionAdapter adapter = this.insertAdapter;
         this.database.assertNotMainThread();
         // acquire hands the adapter's cached statement to one caller at a time. A caller that
         // loses the race gets a fresh statement instead.
         SupportSQLiteStatement statement = adapter.acquire();
         try {
            adapter.bind(statement, item);
            statement.executeInsert();
         } finally {
            adapter.release(statement);
         }
         // Marked successful only after the insert returns. If anything before this throws,
         // endTransaction rolls the write back.
         this.database.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
         if (span != null) {
            span.setStatus(SpanStatus.OK);
         }

      } catch (Exception e) {
         if (span != null) {
            span.setStatus(SpanStatus.INTERNAL_ERROR);
            span.setThrowable(e);
         }

         throw e;
      } finally {
         this.database.endTransaction();
         if (span != null) {
            span.finish();
         }

      }
   }

   /**
    * Follows the same transaction, statement and span steps as insert, but deletes by id.
    */
   @Override
   public void delete(TrackEvent event) {
      ISpan span = null;
      {
         ISpan parentSpan = Sentry.getSpan();
         if (parentSpan != null) {
            span = parentSpan.startChild("db", "com.torrinia.pandora.win.tracker.TrackerDao");
         }
      }

      this.database.assertNotSuspendingTransaction();
      this.database.assertNotMainThread();
      this.database.assertNotMainThread();
      this.database.beginTransaction();

      try {
         TrackerDeletionAdapter adapter = this.deleteAdapter;
         this.database.assertNotMainThread();
         SupportSQLiteStatement statement = adapter.acquire();
         try {
            adapter.bind(statement, event);
            // The affected-row count is ignored, so deleting an id that is not stored is not an
            // error.
            statement.executeUpdateDelete();
         } finally {
            adapter.release(statement);
         }
         this.database.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
         if (span != null) {
            span.setStatus(SpanStatus.OK);
         }

      } catch (Exception e) {
         if (span != null) {
            span.setStatus(SpanStatus.INTERNAL_ERROR);
            span.setThrowable(e);
         }

         throw e;
      } finally {
         this.database.endTransaction();
         if (span != null) {
            span.finish();
         }

      }
   }

   /**
    * Returns all tracker rows ordered by time. An empty table gives an empty list.
    */
   @Override
   public ArrayList getAll() {
      ISpan span = null;
      {
         ISpan parentSpan = Sentry.getSpan();
         if (parentSpan != null) {
            span = parentSpan.startChild("db", "com.torrinia.pandora.win.tracker.TrackerDao");
         }
      }

      // Reuse a pooled query object when one is available.
      TreeMap<Integer, RoomSQLiteQuery> pool = RoomSQLiteQuery.queryPool;
      RoomSQLiteQuery _statement;
      acquire: {
         synchronized (pool) {
            // The entry is removed while the pool lock is held, so no other caller can take the
            // same object. Its query and argCount are overwritten because it may still hold an
            // earlier query.
            Map.Entry<Integer, RoomSQLiteQuery> entry = pool.ceilingEntry(0);
            if (entry != null) {
               pool.remove(entry.getKey());
               _statement = entry.getValue();
               _statement.init("SELECT `tracker`.`id` AS `id`, `tracker`.`time` AS `time`, `tracker`.`content` AS `content`, `tracker`.`packageName` AS `packageName`, `tracker`.`currentRootNodeHashCode` AS `currentRootNodeHashCode`, `tracker`.`amount` AS `amount`, `tracker`.`remark` AS `remark` FROM tracker order by time", 0);
               break acquire;
            }
         }
         // Reached only when the pool had no entry.
         _statement = RoomSQLiteQuery.acquire("SELECT `tracker`.`id` AS `id`, `tracker`.`time` AS `time`, `tracker`.`content` AS `content`, `tracker`.`packageName` AS `packageName`, `tracker`.`currentRootNodeHashCode` AS `currentRootNodeHashCode`, `tracker`.`amount` AS `amount`, `tracker`.`remark` AS `remark` FROM tracker order by time", 0);
      }
      this.database.assertNotSuspendingTransaction();
      RoomDatabase db = this.database;
      Intrinsics.checkNotNullParameter(db, "db");
      Cursor _cursor = db.query(_statement, null);

      ArrayList result;
      try {
        try {
          int _cursorIndexOfId ;
          int _cursorIndexOfTime ;
          int _cursorIndexOfContent ;
          int _cursorIndexOfPackageName ;
          int _cursorIndexOfCurrentRootNodeHashCode ;
          int _cursorIndexOfAmount ;
          int _cursorIndexOfRemark ;

          // Indices are fixed to the column order in the SELECT. Reordering those columns means
          // updating these.
          _cursorIndexOfId = 0;
          _cursorIndexOfTime = 1;
          _cursorIndexOfContent = 2;
          _cursorIndexOfPackageName = 3;
          _cursorIndexOfCurrentRootNodeHashCode = 4;
          _cursorIndexOfAmount = 5;
          _cursorIndexOfRemark = 6;
          result = new ArrayList<>(_cursor.getCount());

           while(_cursor.moveToNext()) {
              String _tmpEventId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                 _tmpEventId = null;
              } else {
                 _tmpEventId = _cursor.getString(_cursorIndexOfId);
              }

              long _tmpTimestamp;
              // time is read without a null check, unlike the other columns.
              _tmpTimestamp = _cursor.getLong(_cursorIndexOfTime);
              String _tmpContent;
              if (_cursor.isNull(_cursorIndexOfContent)) {
                 _tmpContent = null;
              } else {
                 _tmpContent = _cursor.getString(_cursorIndexOfContent);
              }

              String _tmpPackageName;
              if (_cursor.isNull(_cursorIndexOfPackageName)) {
                 _tmpPackageName = null;
              } else {
                 _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
              }

              String _tmpCurrentRootNodeHashCode;
              if (_cursor.isNull(_cursorIndexOfCurrentRootNodeHashCode)) {
                 _tmpCurrentRootNodeHashCode = null;
              } else {
                 _tmpCurrentRootNodeHashCode = _cursor.getString(_cursorIndexOfCurrentRootNodeHashCode);
              }

              // amount is a boxed Float so that a NULL column stays null instead of becoming 0.
              Float _tmpAmount;
              if (_cursor.isNull(_cursorIndexOfAmount)) {
                 _tmpAmount = null;
              } else {
                 _tmpAmount = _cursor.getFloat(_cursorIndexOfAmount);
              }

              String _tmpRemark;
              if (_cursor.isNull(_cursorIndexOfRemark)) {
                 _tmpRemark = null;
              } else {
                 _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
              }

              TrackEvent _item = new TrackEvent(_tmpEventId, _tmpTimestamp, _tmpContent, _tmpPackageName, _tmpCurrentRootNodeHashCode, _tmpAmount, _tmpRemark);
              result.add(_item);
           }

        } catch (Exception e) {
           if (span != null) {
              span.setStatus(SpanStatus.INTERNAL_ERROR);
              span.setThrowable(e);
           }

           throw e;
        }
      } catch (Throwable t) {
         _cursor.close();
         if (span != null) {
            span.finish();
         }

         _statement.release();
         throw t;
      }

      // The success path repeats the same cleanup, so the pooled query is released exactly once on
      // either path.
      _cursor.close();
      if (span != null) {
         span.finish(SpanStatus.OK);
      }

      _statement.release();
      return result;
   }

}
