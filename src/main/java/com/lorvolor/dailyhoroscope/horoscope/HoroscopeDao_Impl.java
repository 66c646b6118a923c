/*
 * Stores, updates and observes HoroscopeEntity rows through Room on the database passed to the
 * constructor. Writes run inside a transaction. Most writes are suspend calls through
 * CoroutinesRoom.execute, while remove blocks the calling thread. Reads either run once through
 * __getFirst and __readEntities, or become Flows that re-query whenever the HoroscopeEntity table
 * changes. Each row flattens a ServerHoroscope together with local read, like and sync instants,
 * so the insert binder and the cursor converter must agree on the same column names and nesting.
 * Local dates and their sync dates form pairs that the unsynced queries compare to find rows still
 * to be sent.
 */
package com.lorvolor.dailyhoroscope.horoscope;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravovel.soltetra.server.Content;
import com.bravovel.soltetra.server.Period;
import com.lorvolor.dailyhoroscope.Person;
import com.lorvolor.dailyhoroscope.room.DbConverters;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements HoroscopeDao over the HoroscopeEntity table. The embedded author, lock info and colour
 * of the day are read back as null when all of their columns are NULL.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HoroscopeDao_Impl extends HoroscopeDao {
  // Every statement and query here runs against this database, and the Flows use it to watch the
  // HoroscopeEntity table for changes.
  private final RoomDatabase __db;

  // Writes whole rows. Bound columns 1 to 27 follow the column order listed in createQuery.
  private final EntityInsertionAdapter<HoroscopeEntity> __insertionAdapterOfHoroscopeEntity;

  // Each shared statement hands out one compiled statement through acquire. Callers must release
  // it afterwards so that it can be reused.
  private final SharedSQLiteStatement __preparedStmtOfMarkConsumed;

  private final SharedSQLiteStatement __preparedStmtOfMarkSyncedRead;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllData;

  private final SharedSQLiteStatement __preparedStmtOfLike;

  private final SharedSQLiteStatement __preparedStmtOfRemoveMarkFromContent;

  private final SharedSQLiteStatement __preparedStmtOfMarkLikeDislikeSynced;

  private final SharedSQLiteStatement __preparedStmtOfMarkRemoveMarkFromContentSynced;

  // Only defines the insert adapter and the shared statements. Their SQL text is supplied through
  // the createQuery overrides.
  public HoroscopeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHoroscopeEntity = new EntityInsertionAdapter<HoroscopeEntity>(__db) {
      @Override
      public String createQuery() {
        // With REPLACE, a row that clashes on a unique key is deleted and the new one written. The
        // local dates and sync dates therefore come from the passed entity, not from the old row.
        return "INSERT OR REPLACE INTO `HoroscopeEntity` (`localReadDate`,`localLikeDislikeDate`,`readSyncDate`,`likeSyncDate`,`removeMarkSyncDate`,`id`,`period`,`header`,`footer`,`text`,`isActual`,`isLocked`,`status`,`actualityDate`,`mark`,`authorname`,`authorsurname`,`authorphotoId`,`lockReasonHeader`,`lockReasonText`,`lockReasonCardText`,`color_colorOfDay`,`color_numberOfDay`,`color_isLocked`,`color_lockReasonHeader`,`color_lockReasonText`,`color_lockReasonCardText`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HoroscopeEntity value) {
        // Columns 1 to 5 hold the local and sync instants as the long that
        // DbConverters.fromInstant yields. They are NULL when that conversion gives null.
        __bindNullableLong(stmt, 1, DbConverters.fromInstant(value.getLocalReadDate()));
        __bindNullableLong(stmt, 2, DbConverters.fromInstant(value.getLocalLikeDislikeDate()));
        __bindNullableLong(stmt, 3, DbConverters.fromInstant(value.getReadSyncDate()));
        __bindNullableLong(stmt, 4, DbConverters.fromInstant(value.getLikeSyncDate()));
        __bindNullableLong(stmt, 5, DbConverters.fromInstant(value.getRemoveMarkSyncDate()));
        // getServerData is dereferenced without a check, so an entity must carry server data to be
        // inserted.
        final ServerHoroscope _tmpServerData = value.getServerData();
        stmt.bindLong(6, _tmpServerData.getId());
        __bindNullableString(stmt, 7, HoroscopeDbConverters.toPeriod(_tmpServerData.getPeriod()));
        __bindNullableString(stmt, 8, _tmpServerData.getHeader());
        __bindNullableString(stmt, 9, _tmpServerData.getFooter());
        __bindNullableString(stmt, 10, _tmpServerData.getText());
        // Booleans are stored as 1 or 0, which is what the isActual = 1 filters in the queries
        // match against.
        stmt.bindLong(11, _tmpServerData.isActual() ? 1 : 0);
        stmt.bindLong(12, _tmpServerData.isLocked() ? 1 : 0);
        __bindNullableString(stmt, 13, ContentDbConverters.fromStatus(_tmpServerData.getStatus()));
        __bindNullableString(stmt, 14, DbConverters.fromLocalDate(_tmpServerData.getActualityDate()));
        __bindNullableString(stmt, 15, ContentDbConverters.fromMark(_tmpServerData.getMark()));
        // A missing author writes NULL to all three author columns, and the cursor converter reads
        // that back as a null author.
        final Person _tmpAuthor = _tmpServerData.getAuthor();
        if (_tmpAuthor != null) {
          __bindNullableString(stmt, 16, _tmpAuthor.getName());
          __bindNullableString(stmt, 17, _tmpAuthor.getSurname());
          stmt.bindLong(18, _tmpAuthor.getPhotoId());
        } else {
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
        // Fills columns 19, 20 and 21 with the lock header, text and card text, or with three
        // NULLs.
        __bindLockedInfo(stmt, 19, _tmpServerData.getLockedInfo());
        final ColorOfTheDay _tmpColor = _tmpServerData.getColorOfTheDay();
        if (_tmpColor != null) {
          __bindNullableString(stmt, 22, _tmpColor.getColorOfDay());
          // numberOfDay is a nullable Integer that bindLong would unbox, so null is handled before
          // the call.
          if (_tmpColor.getNumberOfDay() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindLong(23, _tmpColor.getNumberOfDay());
          }
          stmt.bindLong(24, _tmpColor.isLocked() ? 1 : 0);
          // Columns 25 to 27 hold the colour's own lock texts, stored under the color_ prefix.
          __bindLockedInfo(stmt, 25, _tmpColor.getLockedInfo());
        } else {
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          // Binding null here leaves all six color_ columns NULL, which the converter reads back
          // as a null ColorOfTheDay.
          __bindLockedInfo(stmt, 25, null);
        }
      }
    };
    this.__preparedStmtOfMarkConsumed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The instant is bound at 1 and the id at 2, matching the order used by __update and
        // __updateUnit.
        return "UPDATE HoroscopeEntity SET localReadDate = ?  WHERE ? = id";
      }
    };
    this.__preparedStmtOfMarkSyncedRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE HoroscopeEntity SET readSyncDate = ?  WHERE ? = id";
      }
    };
    this.__preparedStmtOfDeleteAllData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM HoroscopeEntity";
      }
    };
    this.__preparedStmtOfLike = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Also forces mark to LIKE. The row then shows in observeUnSyncedLikes until likeSyncDate
        // catches up with the new date.
        return "UPDATE HoroscopeEntity SET localLikeDislikeDate = ?, mark = 'LIKE' WHERE ? = id";
      }
    };
    this.__preparedStmtOfRemoveMarkFromContent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Setting mark to NULL together with a fresh date is the state that
        // observeUnSyncedRemoveMarkFromContent looks for.
        return "UPDATE HoroscopeEntity SET localLikeDislikeDate = ?, mark = null WHERE ? = id";
      }
    };
    this.__preparedStmtOfMarkLikeDislikeSynced = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only likeSyncDate moves. The row leaves the unsynced like and dislike queries once this
        // date is not older than localLikeDislikeDate. For example, local 100 and sync 100 gives
        // 100 > 100, which is false.
        return "UPDATE HoroscopeEntity SET likeSyncDate = ? WHERE ? = id";
      }
    };
    this.__preparedStmtOfMarkRemoveMarkFromContentSynced = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE HoroscopeEntity SET removeMarkSyncDate = ? WHERE ? = id";
      }
    };
  }

  @Override
  public Object insertHoroscopes$app_prodGoogleRelease(final List<HoroscopeEntity> horoscopeEntities,
      final Continuation<? super Unit> continuation) {
    // The true flag marks the work as transactional, so Room runs it on its transaction
    // dispatcher.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All rows go in within one transaction. If an insert throws, setTransactionSuccessful
          // is never reached and the whole list is rolled back.
          __insertionAdapterOfHoroscopeEntity.insert(horoscopeEntities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object markConsumed$app_prodGoogleRelease(final long id, final Instant instant,
      final Continuation<? super Integer> continuation) {
    // Resolves to the number of rows changed, which is 0 when no row has that id.
    return __update(__preparedStmtOfMarkConsumed, id, instant, continuation);
  }

  @Override
  public Object markSyncedRead$app_prodGoogleRelease(final long id, final Instant instant,
      final Continuation<? super Unit> continuation) {
    return __updateUnit(__preparedStmtOfMarkSyncedRead, id, instant, continuation);
  }

  @Override
  public Object deleteAllData$app_prodGoogleRelease(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released in finally after the transaction ends, so
        // the statement is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllData.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllData.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object like$app_prodGoogleRelease(final long id, final Instant instant,
      final Continuation<? super Integer> continuation) {
    // Resolves to the changed row count, as markConsumed does.
    return __update(__preparedStmtOfLike, id, instant, continuation);
  }

  @Override
  public Object removeMarkFromContent$app_prodGoogleRelease(final long id, final Instant instant,
      final Continuation<? super Unit> continuation) {
    return __updateUnit(__preparedStmtOfRemoveMarkFromContent, id, instant, continuation);
  }

  @Override
  public Object markLikeDislikeSynced$app_prodGoogleRelease(final long id, final Instant instant,
      final Continuation<? super Unit> continuation) {
    return __updateUnit(__preparedStmtOfMarkLikeDislikeSynced, id, instant, continuation);
  }

  @Override
  public Object markRemoveMarkFromContentSynced$app_prodGoogleRelease(final long id,
      final Instant instant, final Continuation<? super Unit> continuation) {
    return __updateUnit(__preparedStmtOfMarkRemoveMarkFromContentSynced, id, instant, continuation);
  }

  // Every update here binds the instant first and the id second, in one transaction.
  private Object __update(final SharedSQLiteStatement statement, final long id,
      final Instant instant, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = statement.acquire();
        // When DbConverters.fromInstant yields null, the column is set to NULL for that id.
        __bindNullableLong(_stmt, 1, DbConverters.fromInstant(instant));
        _stmt.bindLong(2, id);
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of affected rows, and that number becomes the
          // suspend result.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          statement.release(_stmt);
        }
      }
    }, continuation);
  }

  // Runs the same steps as __update but drops the row count and resolves to Unit, for the DAO
  // methods that return nothing.
  private Object __updateUnit(final SharedSQLiteStatement statement, final long id,
      final Instant instant, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = statement.acquire();
        __bindNullableLong(_stmt, 1, DbConverters.fromInstant(instant));
        _stmt.bindLong(2, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          statement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public void remove$app_prodGoogleRelease(final Set<Long> ids) {
    // remove is not a suspend call and runs on the caller's thread. This check fails when the
    // caller is inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM HoroscopeEntity where id in (");
    // Adds one placeholder per id. For ids {3, 7} the SQL becomes "where id in (?,?)", with 3
    // bound at 1 and 7 at 2.
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null id binds NULL. id IN (NULL) is never true, so it deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<Integer> observeUnreadCount() {
    // COUNT(*) yields exactly one row, so moveToFirst succeeds and the count is 0 when nothing is
    // unread.
    final String _sql = "SELECT COUNT(*) FROM HoroscopeEntity WHERE isActual = 1 AND localReadDate is NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlow runs call again on every HoroscopeEntity change. The query therefore stays
    // acquired for the Flow's lifetime and is released only in finalize.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"HoroscopeEntity"}, new Callable<Integer>() {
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

  @Override
  public Flow<List<HoroscopeEntity>> observeActual$app_prodGoogleRelease(final Period... periods) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list gets one placeholder per period. For two periods this reads "period IN (?,?)".
    _stringBuilder.append("SELECT * FROM HoroscopeEntity WHERE isActual = 1 AND period IN (");
    final int _inputSize = periods.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    int _argIndex = 1;
    for (Period _item : periods) {
      // Each Period goes through the same HoroscopeDbConverters.toPeriod mapping that insert uses
      // for column 7, so the stored text and the queried text match.
      final String _tmp = HoroscopeDbConverters.toPeriod(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    return CoroutinesRoom.createFlow(__db, false, new String[]{"HoroscopeEntity"}, new Callable<List<HoroscopeEntity>>() {
      @Override
      public List<HoroscopeEntity> call() throws Exception {
        // false keeps the statement bound for the next re-query, and finalize releases it.
        return __readEntities(_statement, false);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<HoroscopeEntity> findUnSyncedRead$app_prodGoogleRelease() {
    // Emits one locally read row whose read has not been synced, or null when none is left. For
    // example, localReadDate 200 with readSyncDate 150 qualifies.
    return __observeEntity("SELECT * from HoroscopeEntity where isActual = 1 AND localReadDate is not NULL AND (readSyncDate is NULL OR localReadDate > readSyncDate) LIMIT 1");
  }

  @Override
  public Flow<LikeDislike> observeUnSyncedLikes$app_prodGoogleRelease() {
    // Likes and dislikes share likeSyncDate and differ only in the mark they filter on.
    return __observeLikeDislike("SELECT * from HoroscopeEntity where isActual = 1 AND localLikeDislikeDate is not NULL AND (likeSyncDate is NULL OR localLikeDislikeDate > likeSyncDate) AND mark='LIKE' LIMIT 1");
  }

  @Override
  public Flow<LikeDislike> observeUnSyncedDislikes$app_prodGoogleRelease() {
    return __observeLikeDislike("SELECT * from HoroscopeEntity where isActual = 1 AND localLikeDislikeDate is not NULL AND (likeSyncDate is NULL OR localLikeDislikeDate > likeSyncDate) AND mark='DISLIKE' LIMIT 1");
  }

  @Override
  public Flow<LikeDislike> observeUnSyncedRemoveMarkFromContent$app_prodGoogleRelease() {
    // Compares against removeMarkSyncDate instead of likeSyncDate, so clearing a mark is tracked
    // separately from likes and dislikes.
    return __observeLikeDislike("SELECT * from HoroscopeEntity where isActual = 1 AND localLikeDislikeDate is not NULL AND (removeMarkSyncDate is NULL OR localLikeDislikeDate > removeMarkSyncDate) AND mark IS NULL LIMIT 1");
  }

  // Shared body for Flows of a single row. It reads through __readEntities without releasing the
  // statement and emits the first row or null.
  private Flow<HoroscopeEntity> __observeEntity(final String _sql) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"HoroscopeEntity"}, new Callable<HoroscopeEntity>() {
      @Override
      public HoroscopeEntity call() throws Exception {
        final List<HoroscopeEntity> _list = __readEntities(_statement, false);
        return _list.isEmpty() ? null : _list.get(0);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Packs only the id and localLikeDislikeDate of the first row into a LikeDislike. An empty
  // result emits null.
  private Flow<LikeDislike> __observeLikeDislike(final String _sql) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"HoroscopeEntity"}, new Callable<LikeDislike>() {
      @Override
      public LikeDislike call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocalLikeDislikeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "localLikeDislikeDate");
          final LikeDislike _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp = _cursor.isNull(_cursorIndexOfLocalLikeDislikeDate) ? null : _cursor.getLong(_cursorIndexOfLocalLikeDislikeDate);
            _result = new LikeDislike(_cursor.getLong(_cursorIndexOfId), DbConverters.toInstant(_tmp));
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
  public Object findHoroscopeById$app_prodGoogleRelease(final long id,
      final Continuation<? super HoroscopeEntity> continuation) {
    // Matches a row with that id whether or not it is actual, unlike every other read in this
    // class.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HoroscopeEntity WHERE ? = id", 1);
    _statement.bindLong(1, id);
    return __getFirst(_statement, continuation);
  }

  @Override
  public Object getAllHoroscopes$app_prodGoogleRelease(
      final Continuation<? super List<HoroscopeEntity>> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HoroscopeEntity WHERE isActual = 1", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<HoroscopeEntity>>() {
      @Override
      public List<HoroscopeEntity> call() throws Exception {
        // true releases the statement once the cursor is closed, because this query runs only
        // once.
        return __readEntities(_statement, true);
      }
    }, continuation);
  }

  @Override
  public Object getLastLike$app_prodGoogleRelease(
      final Continuation<? super HoroscopeEntity> continuation) {
    // Descending order picks the most recently liked actual row. SQLite sorts NULL dates last in
    // descending order.
    return __getFirst(RoomSQLiteQuery.acquire("SELECT * FROM HoroscopeEntity WHERE isActual = 1 AND mark = 'LIKE' ORDER BY localLikeDislikeDate DESC LIMIT 1", 0), continuation);
  }

  @Override
  public Object getLastDisLike$app_prodGoogleRelease(
      final Continuation<? super HoroscopeEntity> continuation) {
    return __getFirst(RoomSQLiteQuery.acquire("SELECT * FROM HoroscopeEntity WHERE isActual = 1 AND mark = 'DISLIKE' ORDER BY localLikeDislikeDate DESC LIMIT 1", 0), continuation);
  }

  // One-shot read of the first row, or null when there is none. The statement is released after
  // reading, so each caller passes a freshly acquired query.
  private Object __getFirst(final RoomSQLiteQuery _statement,
      final Continuation<? super HoroscopeEntity> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<HoroscopeEntity>() {
      @Override
      public HoroscopeEntity call() throws Exception {
        final List<HoroscopeEntity> _list = __readEntities(_statement, true);
        return _list.isEmpty() ? null : _list.get(0);
      }
    }, continuation);
  }

  @Override
  public Object isTodayReadBeforeDate$app_prodGoogleRelease(final Instant date,
      final Continuation<? super Boolean> continuation) {
    // COUNT(*) > 0 yields 1 when any actual horoscope was read locally before the given instant,
    // otherwise 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) > 0 FROM HoroscopeEntity WHERE isActual = 1 AND localReadDate is not NULL AND localReadDate < ?", 1);
    final Long _tmp = DbConverters.fromInstant(date);
    // A NULL bound here makes localReadDate < NULL never true, so the answer is false.
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            // The comparison comes back as an int, where 1 maps to true and 0 to false.
            _result = _cursor.isNull(0) ? null : _cursor.getInt(0) != 0;
          } else {
            _result = false;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released here because this statement serves a single execution.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Turns each cursor row into a HoroscopeEntity, in cursor order. release is true for one-shot
  // reads and false for Flow queries, whose statement must survive later re-runs.
  private List<HoroscopeEntity> __readEntities(final RoomSQLiteQuery _statement,
      final boolean release) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized to the row count up front.
      final List<HoroscopeEntity> _result = new ArrayList<HoroscopeEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comLorvolorDailyhoroscopeHoroscopeHoroscopeEntity(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      if (release) {
        _statement.release();
      }
    }
  }

  // Columns are found by name, so the column order of SELECT * does not matter. A missing entity
  // column makes the lookup throw.
  private HoroscopeEntity __entityCursorConverter_comLorvolorDailyhoroscopeHoroscopeHoroscopeEntity(
      Cursor cursor) {
    final Person _tmpAuthor;
    // An author is built if any of its three columns is non-NULL. All three NULL, as insert writes
    // for a missing author, gives null.
    if (!(cursor.isNull(__index(cursor, "authorname")) && cursor.isNull(__index(cursor, "authorsurname")) && cursor.isNull(__index(cursor, "authorphotoId")))) {
      _tmpAuthor = new Person(__string(cursor, "authorname"), __string(cursor, "authorsurname"), cursor.getLong(__index(cursor, "authorphotoId")));
    } else {
      _tmpAuthor = null;
    }
    // The empty prefix reads the columns lockReasonHeader, lockReasonText and lockReasonCardText,
    // which insert writes as columns 19 to 21.
    final LockedInfo _tmpLockedInfo = __lockedInfo(cursor, "");
    final ColorOfTheDay _tmpColorOfTheDay;
    // Read before the colour check, because a colour whose other columns are NULL still counts as
    // present when its lock texts are set.
    final LockedInfo _tmpColorLockedInfo = __lockedInfo(cursor, "color_");
    // The colour is null only when colorOfDay, numberOfDay and isLocked are NULL and its lock info
    // is also null.
    if (!(cursor.isNull(__index(cursor, "color_colorOfDay")) && cursor.isNull(__index(cursor, "color_numberOfDay")) && cursor.isNull(__index(cursor, "color_isLocked")) && _tmpColorLockedInfo == null)) {
      final int _cursorIndexOfNumberOfDay = __index(cursor, "color_numberOfDay");
      final Integer _tmpNumberOfDay = cursor.isNull(_cursorIndexOfNumberOfDay) ? null : cursor.getInt(_cursorIndexOfNumberOfDay);
      _tmpColorOfTheDay = new ColorOfTheDay(__string(cursor, "color_colorOfDay"), _tmpNumberOfDay, cursor.getInt(__index(cursor, "color_isLocked")) != 0, _tmpColorLockedInfo);
    } else {
      _tmpColorOfTheDay = null;
    }
    final Period _tmpPeriod = HoroscopeDbConverters.fromPeriod(__string(cursor, "period"));
    final Content.Status _tmpStatus = ContentDbConverters.toStatus(__string(cursor, "status"));
    final LocalDate _tmpActualityDate = DbConverters.toLocalDate(__string(cursor, "actualityDate"));
    final Content.Mark _tmpMark = ContentDbConverters.toMark(__string(cursor, "mark"));
    final ServerHoroscope _tmpServerData = new ServerHoroscope(cursor.getLong(__index(cursor, "id")), _tmpPeriod, __string(cursor, "header"), __string(cursor, "footer"), __string(cursor, "text"), cursor.getInt(__index(cursor, "isActual")) != 0, cursor.getInt(__index(cursor, "isLocked")) != 0, _tmpStatus, _tmpActualityDate, _tmpMark, _tmpAuthor, _tmpLockedInfo, _tmpColorOfTheDay);
    // The instants are passed in this order: read, like or dislike, read sync, like sync,
    // remove-mark sync. This matches columns 1 to 5 on insert.
    return new HoroscopeEntity(_tmpServerData, __instant(cursor, "localReadDate"), __instant(cursor, "localLikeDislikeDate"), __instant(cursor, "readSyncDate"), __instant(cursor, "likeSyncDate"), __instant(cursor, "removeMarkSyncDate"));
  }

  // Returns null when all three texts are NULL. Otherwise it returns a LockedInfo in which only
  // the NULL texts are null. The prefix is either empty or color_.
  private static LockedInfo __lockedInfo(Cursor cursor, String prefix) {
    final String _tmpHeader = __string(cursor, prefix + "lockReasonHeader");
    final String _tmpText = __string(cursor, prefix + "lockReasonText");
    final String _tmpCardText = __string(cursor, prefix + "lockReasonCardText");
    if (_tmpHeader == null && _tmpText == null && _tmpCardText == null) {
      return null;
    }
    return new LockedInfo(_tmpHeader, _tmpText, _tmpCardText);
  }

  private static int __index(Cursor cursor, String column) {
    return CursorUtil.getColumnIndexOrThrow(cursor, column);
  }

  // Returns null for a NULL cell instead of the value Cursor.getString would give.
  private static String __string(Cursor cursor, String column) {
    final int _index = __index(cursor, column);
    return cursor.isNull(_index) ? null : cursor.getString(_index);
  }

  // Passes null to DbConverters.toInstant for a NULL cell, otherwise the stored long.
  private static Instant __instant(Cursor cursor, String column) {
    final int _index = __index(cursor, column);
    return DbConverters.toInstant(cursor.isNull(_index) ? null : cursor.getLong(_index));
  }

  private static void __bindNullableLong(SupportSQLiteStatement stmt, int index, Long value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, value);
    }
  }

  private static void __bindNullableString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // Writes three consecutive columns starting at index, so 19 fills 19, 20 and 21. A null value
  // makes all three NULL.
  private static void __bindLockedInfo(SupportSQLiteStatement stmt, int index, LockedInfo value) {
    __bindNullableString(stmt, index, value == null ? null : value.getLockReasonHeader());
    __bindNullableString(stmt, index + 1, value == null ? null : value.getLockReasonText());
    __bindNullableString(stmt, index + 2, value == null ? null : value.getLockReasonCardText());
  }

  // The empty list means no converter classes are declared for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
