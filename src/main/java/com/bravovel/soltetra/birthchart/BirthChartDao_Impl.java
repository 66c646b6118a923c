/*
 * Stores a birth chart (one row per planet), its readings and its share facts in Room, and reports
 * what still has to be synced. Writes take one of three paths: insertion adapters for whole
 * entities, shared prepared statements run by __execute, and id-list updates that __updateIds
 * builds on each call. Each path runs in its own transaction through CoroutinesRoom.execute. Reads
 * return Flows from CoroutinesRoom.createFlow, which run their query again whenever the named
 * table changes. Planets, zodiacs and instants pass through BirthChartDbConverters in both
 * directions, so the stored values depend on those converters.
 */
package com.bravovel.soltetra.birthchart;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements BirthChartDao over the three tables DhDatabase_Impl creates. Likes and reads live on
 * BirthChartReadingEntity: a like is pending while isLikeSynced is 0, a read while readDate is later
 * than syncDate. Readings are ordered unread first, then by selectionPriority.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BirthChartDao_Impl extends BirthChartDao {
  // The database that every adapter, statement and query here runs against, and on which
  // transactions are opened and closed.
  private final RoomDatabase __db;

  // INSERT OR REPLACE means a row that conflicts on a key or unique constraint is deleted and the
  // new row is written, so saving again overwrites rather than failing.
  private final EntityInsertionAdapter<BirthChartEntity> __insertionAdapterOfBirthChartEntity;

  private final EntityInsertionAdapter<BirthChartReadingEntity> __insertionAdapterOfBirthChartReadingEntity;

  private final EntityInsertionAdapter<BirthChartShareFactEntity> __insertionAdapterOfBirthChartShareFactEntity;

  // Each SharedSQLiteStatement hands out one compiled statement that is reused while it is not in
  // use; callers must release what they acquire.
  private final SharedSQLiteStatement __preparedStmtOfLike;

  private final SharedSQLiteStatement __preparedStmtOfDislike;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAllChartEntities;

  private final SharedSQLiteStatement __preparedStmtOfMarkConsumed;

  private final SharedSQLiteStatement __preparedStmtOfSyncShareFact;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAllReadings;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAllSyncShareFact;

  // Builds every adapter and shared statement once per DAO; the SQL itself is only compiled when a
  // statement is first acquired or an insert runs.
  public BirthChartDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBirthChartEntity = new EntityInsertionAdapter<BirthChartEntity>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the bind indexes 1 to 4 used in bind below.
        return "INSERT OR REPLACE INTO `BirthChartEntity` (`planet`,`degree`,`house`,`zodiac`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BirthChartEntity value) {
        // The planet is stored as the converter's string; a null result is bound as NULL.
        __bindString(stmt, 1, BirthChartDbConverters.fomPlanet(value.getPlanet()));
        stmt.bindDouble(2, value.getDegree());
        stmt.bindLong(3, value.getHouse());
        // The zodiac is stored as an integer code from the converter, or NULL when it yields none.
        final Integer _tmp = BirthChartDbConverters.fromChartZodiac(value.getZodiac());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
      }
    };
    this.__insertionAdapterOfBirthChartReadingEntity = new EntityInsertionAdapter<BirthChartReadingEntity>(__db) {
      @Override
      public String createQuery() {
        // Nine columns bound by index; liked and isLikeSynced are stored as 0 or 1, and the two
        // dates as converter longs or NULL.
        return "INSERT OR REPLACE INTO `BirthChartReadingEntity` (`id`,`planet`,`title`,`text`,`liked`,`selectionPriority`,`isLikeSynced`,`readDate`,`syncDate`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BirthChartReadingEntity value) {
        stmt.bindLong(1, value.getId());
        __bindString(stmt, 2, BirthChartDbConverters.fomPlanet(value.getPlanet()));
        __bindString(stmt, 3, value.getTitle());
        __bindString(stmt, 4, value.getText());
        stmt.bindLong(5, value.getLiked() ? 1 : 0);
        stmt.bindLong(6, value.getSelectionPriority());
        stmt.bindLong(7, value.isLikeSynced() ? 1 : 0);
        // A NULL readDate is what observeUnreadCount counts as unread and what the reading order
        // puts first.
        __bindInstant(stmt, 8, value.getReadDate());
        __bindInstant(stmt, 9, value.getSyncDate());
      }
    };
    this.__insertionAdapterOfBirthChartShareFactEntity = new EntityInsertionAdapter<BirthChartShareFactEntity>(__db) {
      @Override
      public String createQuery() {
        // Share facts are written with their synced flag as 0 or 1, so a fact saved with synced
        // false is picked up by findUnSyncedShareFacts.
        return "INSERT OR REPLACE INTO `BirthChartShareFactEntity` (`dateOfSharing`,`readingId`,`sharingPackage`,`synced`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BirthChartShareFactEntity value) {
        // dateOfSharing is also the value syncShareFact matches on to mark this fact synced.
        __bindInstant(stmt, 1, value.getDateOfSharing());
        stmt.bindLong(2, value.getReadingId());
        __bindString(stmt, 3, value.getSharingPackage());
        stmt.bindLong(4, value.getSynced() ? 1 : 0);
      }
    };
    // Like and dislike both clear isLikeSynced, so the row reappears in findUnSyncedLikes until
    // syncLike sets it back. For example, like(7) leaves liked=1 and isLikeSynced=0, and
    // syncLike([7]) then sets isLikeSynced=1.
    this.__preparedStmtOfLike = __statement(__db, "UPDATE BirthChartReadingEntity SET liked = 1, isLikeSynced = 0 WHERE id = ?");
    this.__preparedStmtOfDislike = __statement(__db, "UPDATE BirthChartReadingEntity SET liked = 0, isLikeSynced = 0 WHERE id = ?");
    this.__preparedStmtOfRemoveAllChartEntities = __statement(__db, "DELETE FROM BirthChartEntity");
    // The parameter order (readDate, then id) matches the order in which __execute binds the
    // instant and the id.
    this.__preparedStmtOfMarkConsumed = __statement(__db, "UPDATE BirthChartReadingEntity SET readDate = ? WHERE id = ?");
    // Bound with the instant only; it sets synced on every fact whose dateOfSharing equals that
    // converted value.
    this.__preparedStmtOfSyncShareFact = __statement(__db, "UPDATE BirthChartShareFactEntity SET synced = 1 WHERE dateOfSharing = ?");
    this.__preparedStmtOfRemoveAllReadings = __statement(__db, "DELETE FROM BirthChartReadingEntity");
    this.__preparedStmtOfRemoveAllSyncShareFact = __statement(__db, "DELETE FROM BirthChartShareFactEntity");
  }

  // Wraps a fixed SQL string so that each shared statement above needs only its text.
  private static SharedSQLiteStatement __statement(RoomDatabase __db, final String _query) {
    return new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return _query;
      }
    };
  }

  @Override
  public Object deleteAllData(final Continuation<? super Unit> continuation) {
    // Runs the superclass's own deleteAllData body inside one suspending Room transaction, so
    // whatever that body writes commits or rolls back as a whole.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> BirthChartDao_Impl.super.deleteAllData(__cont), continuation);
  }

  @Override
  public Object saveBirthChart$app_prodGoogleRelease(final List<BirthChartEntity> chart,
      final Continuation<? super Unit> continuation) {
    // The whole chart list is written in one transaction; rows that conflict are replaced.
    return __insert(__insertionAdapterOfBirthChartEntity, chart, continuation);
  }

  @Override
  public Object saveBirthChartReadings$app_prodGoogleRelease(
      final List<BirthChartReadingEntity> list, final Continuation<? super Unit> continuation) {
    return __insert(__insertionAdapterOfBirthChartReadingEntity, list, continuation);
  }

  @Override
  public Object saveBirthChartShareFact$app_prodGoogleRelease(final BirthChartShareFactEntity fact,
      final Continuation<? super Unit> continuation) {
    // The single fact is wrapped in a one-element list so that it can reuse the list-based
    // __insert.
    return __insert(__insertionAdapterOfBirthChartShareFactEntity, Collections.singletonList(fact), continuation);
  }

  // Inserts every item inside one transaction, so a failure part way through rolls back the items
  // already written. An empty list commits nothing.
  private <T> Object __insert(final EntityInsertionAdapter<T> adapter, final List<T> items,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          adapter.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object like$app_prodGoogleRelease(final long id,
      final Continuation<? super Unit> continuation) {
    // A null instant leaves the id as the only bound value, at index 1.
    return __execute(__preparedStmtOfLike, null, id, continuation);
  }

  @Override
  public Object dislike$app_prodGoogleRelease(final long id,
      final Continuation<? super Unit> continuation) {
    return __execute(__preparedStmtOfDislike, null, id, continuation);
  }

  @Override
  public Object markConsumed$app_prodGoogleRelease(final long id, final Instant consumedAt,
      final Continuation<? super Unit> continuation) {
    // Binds consumedAt at index 1 and the id at index 2, matching "SET readDate = ? WHERE id = ?".
    return __execute(__preparedStmtOfMarkConsumed, consumedAt, id, continuation);
  }

  @Override
  public Object syncShareFact$app_prodGoogleRelease(final Instant syncedAt,
      final Continuation<? super Unit> continuation) {
    // The instant is compared with dateOfSharing, so only a fact whose stored sharing date
    // converts to the same value is marked synced.
    return __execute(__preparedStmtOfSyncShareFact, syncedAt, null, continuation);
  }

  @Override
  public Object removeAllChartEntities$app_prodGoogleRelease(
      final Continuation<? super Unit> continuation) {
    // The statement has no placeholders, so both optional values are passed as null.
    return __execute(__preparedStmtOfRemoveAllChartEntities, null, null, continuation);
  }

  @Override
  public Object removeAllReadings$app_prodGoogleRelease(
      final Continuation<? super Unit> continuation) {
    return __execute(__preparedStmtOfRemoveAllReadings, null, null, continuation);
  }

  @Override
  public Object removeAllSyncShareFact$app_prodGoogleRelease(
      final Continuation<? super Unit> continuation) {
    return __execute(__preparedStmtOfRemoveAllSyncShareFact, null, null, continuation);
  }

  // Binds the instant (when given) first, then the id (when given).
  private Object __execute(final SharedSQLiteStatement statement, final Instant instant,
      final Long id, final Continuation<? super Unit> continuation) {
    // The flag true runs the callable on Room's transaction executor, and the returned value is
    // the suspend result.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = statement.acquire();
        int _argIndex = 1;
        if (instant != null) {
          __bindInstant(_stmt, _argIndex++, instant);
        }
        if (id != null) {
          // The id goes at the next free index: 2 after an instant, 1 without one.
          _stmt.bindLong(_argIndex, id);
        }
        // Binding happens before the transaction opens; the update itself is what gets committed.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The statement is released after the transaction ends, even when the update throws, so
          // the shared statement can be acquired again.
          statement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object syncLike$app_prodGoogleRelease(final List<Long> ids,
      final Continuation<? super Unit> continuation) {
    // Marks the listed ids as synced whatever their liked value, so the caller should pass only
    // ids whose current state the server has received.
    return __updateIds("UPDATE BirthChartReadingEntity SET isLikeSynced = 1 WHERE id in (", ")", null, ids, continuation);
  }

  @Override
  public Object markSyncedReadFacts$app_prodGoogleRelease(final List<Long> readingIds,
      final Instant currentClientDate, final Continuation<? super Unit> continuation) {
    // Only rows already read at or before currentClientDate get that date as syncDate. A row read
    // later keeps readDate above the new syncDate and stays in findUnSyncedReadFacts. For example,
    // with currentClientDate 10:05, a row read at 10:00 gets syncDate 10:05, but a row read at
    // 10:06 is left unchanged.
    return __updateIds("UPDATE BirthChartReadingEntity SET syncDate = ? WHERE id in (", ") AND readDate IS NOT NULL AND readDate <= ?", currentClientDate, readingIds, continuation);
  }

  // The instant, when given, is bound before and after the id list.
  private Object __updateIds(final String head, final String tail, final Instant instant,
      final List<Long> ids, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Builds the SQL with one placeholder per id. For ids [3, 8] and instant t in
        // markSyncedReadFacts, the SQL becomes "... SET syncDate = ? WHERE id in (?,?) AND
        // readDate IS NOT NULL AND readDate <= ?", binding t at 1, 3 at 2, 8 at 3 and t at 4.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append(head);
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(tail);
        // The statement is compiled on each call because the number of placeholders changes with
        // the list size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        if (instant != null) {
          __bindInstant(_stmt, _argIndex++, instant);
        }
        for (Long _item : ids) {
          if (_item == null) {
            // A null element binds NULL, which matches no row inside IN.
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        if (instant != null) {
          // This second instant binding assumes the tail ends with exactly one placeholder;
          // syncLike's tail has none and passes no instant.
          __bindInstant(_stmt, _argIndex, instant);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<BirthChartEntity>> observeData$app_prodGoogleRelease() {
    // The query is acquired once per Flow and released in finalize when the callable is collected,
    // not after each emission.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM BirthChartEntity", 0);
    // The Flow emits again whenever BirthChartEntity is written, and each read runs inside a
    // transaction.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"BirthChartEntity"}, new Callable<List<BirthChartEntity>>() {
      @Override
      public List<BirthChartEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfPlanet = CursorUtil.getColumnIndexOrThrow(_cursor, "planet");
            final int _cursorIndexOfDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "degree");
            final int _cursorIndexOfHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "house");
            final int _cursorIndexOfZodiac = CursorUtil.getColumnIndexOrThrow(_cursor, "zodiac");
            final List<BirthChartEntity> _result = new ArrayList<BirthChartEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              // A NULL zodiac is passed to the converter as null rather than 0.
              final Integer _tmpZodiac = _cursor.isNull(_cursorIndexOfZodiac) ? null : _cursor.getInt(_cursorIndexOfZodiac);
              _result.add(new BirthChartEntity(BirthChartDbConverters.toPlanet(__string(_cursor, _cursorIndexOfPlanet)), _cursor.getDouble(_cursorIndexOfDegree), _cursor.getInt(_cursorIndexOfHouse), BirthChartDbConverters.toChartZodiac(_tmpZodiac)));
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<BirthChartReadingEntity>> observeReadings$app_prodGoogleRelease() {
    // "readDate IS NOT NULL" evaluates to 0 or 1, so the ascending sort groups rows by that value
    // before selectionPriority breaks ties.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM BirthChartReadingEntity ORDER BY readDate IS NOT NULL, selectionPriority", 0);
    return CoroutinesRoom.createFlow(__db, true, new String[]{"BirthChartReadingEntity"}, new Callable<List<BirthChartReadingEntity>>() {
      @Override
      public List<BirthChartReadingEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPlanet = CursorUtil.getColumnIndexOrThrow(_cursor, "planet");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "liked");
            final int _cursorIndexOfSelectionPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "selectionPriority");
            final int _cursorIndexOfIsLikeSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isLikeSynced");
            final int _cursorIndexOfReadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "readDate");
            final int _cursorIndexOfSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "syncDate");
            final List<BirthChartReadingEntity> _result = new ArrayList<BirthChartReadingEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              // Integer flags become booleans by testing for non-zero; null dates stay null
              // through __instant.
              _result.add(new BirthChartReadingEntity(_cursor.getLong(_cursorIndexOfId), BirthChartDbConverters.toPlanet(__string(_cursor, _cursorIndexOfPlanet)), __string(_cursor, _cursorIndexOfTitle), __string(_cursor, _cursorIndexOfText), _cursor.getInt(_cursorIndexOfLiked) != 0, _cursor.getInt(_cursorIndexOfSelectionPriority), _cursor.getInt(_cursorIndexOfIsLikeSynced) != 0, __instant(_cursor, _cursorIndexOfReadDate), __instant(_cursor, _cursorIndexOfSyncDate)));
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<BirthChartLike>> findUnSyncedLikes$app_prodGoogleRelease() {
    // Columns are read by position (0 is id, 1 is liked), following the order in the SELECT list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id, liked FROM BirthChartReadingEntity WHERE isLikeSynced = 0", 0);
    // The flag false means the Flow's reads run without a wrapping transaction; it still emits
    // again on each change to the table.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"BirthChartReadingEntity"}, new Callable<List<BirthChartLike>>() {
      @Override
      public List<BirthChartLike> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<BirthChartLike> _result = new ArrayList<BirthChartLike>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new BirthChartLike(_cursor.getLong(0), _cursor.getInt(1) != 0));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<BirthChartLocalRead>> findUnSyncedReadFacts$app_prodGoogleRelease() {
    // Returns reads whose readDate is later than their syncDate; markSyncedReadFacts removes a row
    // from this list by raising its syncDate.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id, readDate FROM BirthChartReadingEntity WHERE readDate IS NOT NULL AND syncDate < readDate", 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"BirthChartReadingEntity"}, new Callable<List<BirthChartLocalRead>>() {
      @Override
      public List<BirthChartLocalRead> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<BirthChartLocalRead> _result = new ArrayList<BirthChartLocalRead>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // The WHERE clause excludes a NULL readDate, so each emitted read carries a date.
            _result.add(new BirthChartLocalRead(_cursor.getLong(0), __instant(_cursor, 1)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<BirthChartShareFactEntity> findUnSyncedShareFacts$app_prodGoogleRelease() {
    // LIMIT 1 yields one unsynced fact at a time. Marking it synced changes the table, so the Flow
    // emits the next fact, or null once none are left.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM BirthChartShareFactEntity WHERE synced = 0 LIMIT 1", 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"BirthChartShareFactEntity"}, new Callable<BirthChartShareFactEntity>() {
      @Override
      public BirthChartShareFactEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDateOfSharing = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfSharing");
          final int _cursorIndexOfReadingId = CursorUtil.getColumnIndexOrThrow(_cursor, "readingId");
          final int _cursorIndexOfSharingPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "sharingPackage");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final BirthChartShareFactEntity _result;
          if (_cursor.moveToFirst()) {
            _result = new BirthChartShareFactEntity(__instant(_cursor, _cursorIndexOfDateOfSharing), _cursor.getLong(_cursorIndexOfReadingId), __string(_cursor, _cursorIndexOfSharingPackage), _cursor.getInt(_cursorIndexOfSynced) != 0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Integer> observeUnreadCount$app_prodGoogleRelease() {
    // count(*) without GROUP BY returns exactly one row, so the null branches below only cover an
    // empty cursor or a NULL value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM BirthChartReadingEntity WHERE readDate IS NULL", 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"BirthChartReadingEntity"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            _result = _cursor.isNull(0) ? null : _cursor.getInt(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Keeps SQL NULL as a Java null instead of reading it as a string.
  private static String __string(Cursor cursor, int index) {
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  private static Instant __instant(Cursor cursor, int index) {
    // Passes null to the converter for NULL columns, so the converter decides what a missing date
    // becomes.
    return BirthChartDbConverters.toInstant(cursor.isNull(index) ? null : cursor.getLong(index));
  }

  private static void __bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  private static void __bindInstant(SupportSQLiteStatement stmt, int index, Instant value) {
    // The converter turns the instant into a long; a null result is bound as NULL.
    final Long _tmp = BirthChartDbConverters.fromInstant(value);
    if (_tmp == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, _tmp);
    }
  }

  // Returns no converter classes, since BirthChartDbConverters is called statically here.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
