/*
 * Stores records of content being shared in the ContentShareFact table and tracks which records
 * have been synced. saveSharing writes a record, observeUnSyncedContentShareFacts streams the
 * oldest unsynced one, and markContentShareFactSynced flags a record; that update changes the
 * table, so the stream re-queries and moves to the next record. getLastSharing reads the newest
 * record once. Writes and reads use the same DbConverters and ContentDbConverters, so values read
 * back and update keys match what was stored.
 */
package com.bravovel.soltetra.freecontent;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravovel.soltetra.server.ContentId;
import com.lorvolor.dailyhoroscope.room.DbConverters;

import java.time.Instant;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class SharingDao_Impl implements SharingDao {
  /**
   * Database that every query and transaction here runs against.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole row; with INSERT OR REPLACE, a row that collides with an existing key replaces
   * it instead of failing.
   */
  private final EntityInsertionAdapter<ContentShareFact> __insertionAdapterOfContentShareFact;

  /**
   * Compiled UPDATE reused across calls; each use acquires it and must release it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkContentShareFactSynced;

  public SharingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContentShareFact = new EntityInsertionAdapter<ContentShareFact>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final ContentShareFact entity) {
        // Parameters bind in the column order of the INSERT: 1 date, 2 sharingType, 3 synced, 4
        // contentId; a date or contentId that converts to null binds SQL NULL.
        final Long _tmp;
        _tmp = DbConverters.fromInstant(entity.getDate());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, _tmp);
        }
        if (entity.getSharingType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSharingType());
        }
        final int _tmp_1;
        // Booleans are stored as integers: true binds 1 and false binds 0, matching the synced = 0
        // and synced = 1 tests in the queries below.
        _tmp_1 = entity.getSynced() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        final String _tmp_2;
        _tmp_2 = ContentDbConverters.fromContentId(entity.getContentId());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_2);
        }
      }

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ContentShareFact` (`date`,`sharingType`,`synced`,`contentId`) VALUES (?,?,?,?)";
      }
    };
    this.__preparedStmtOfMarkContentShareFactSynced = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ContentShareFact SET synced = 1 WHERE date = ? AND contentId = ? ";
        return _query;
      }
    };
  }

  @Override
  public Object saveSharing(final ContentShareFact shareFact,
      final Continuation<? super Unit> $completion) {
    // true asks Room to run the block in a transaction; the insert also opens its own, and if
    // insert throws, ending without setTransactionSuccessful rolls it back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfContentShareFact.insert(shareFact);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object markContentShareFactSynced(final Instant dateOfSharing, final ContentId contentId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkContentShareFactSynced.acquire();
        int _argIndex = 1;
        final Long _tmp;
        // Uses the same converters as the insert, so the stored date and contentId compare equal
        // to those of a row saved earlier.
        _tmp = DbConverters.fromInstant(dateOfSharing);
        if (_tmp == null) {
          // With a null date the WHERE date = NULL test matches no row, so nothing is updated.
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        final String _tmp_1;
        _tmp_1 = ContentDbConverters.fromContentId(contentId);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        __db.beginTransaction();
        try {
          // Flags the matching rows; this change to the table makes the flow from
          // observeUnSyncedContentShareFacts run its query again.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released only after the transaction has ended, so the next call can reuse the
          // statement.
          __preparedStmtOfMarkContentShareFactSynced.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<ContentShareFact> observeUnSyncedContentShareFacts() {
    // Oldest unsynced fact first. Example: with unsynced facts at t1 < t2 the flow emits t1;
    // marking t1 synced reruns the query and emits t2; after t2 is marked it emits null.
    final String _sql = "SELECT * FROM ContentShareFact WHERE synced = 0 ORDER BY date LIMIT 1";
    // Acquired once for the life of the Flow, because each table change reruns the same query; it
    // is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs the callable whenever the ContentShareFact table changes; false means the read runs
    // without a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ContentShareFact"}, new Callable<ContentShareFact>() {
      @Override
      public ContentShareFact call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if the result lacks a column, rather than returning an
          // index that would read the wrong data.
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfSharingType = CursorUtil.getColumnIndexOrThrow(_cursor, "sharingType");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
          final ContentShareFact _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            final Instant _tmp_1;
            _tmp_1 = DbConverters.toInstant(_tmp);
            final String _tmpSharingType;
            if (_cursor.isNull(_cursorIndexOfSharingType)) {
              _tmpSharingType = null;
            } else {
              _tmpSharingType = _cursor.getString(_cursorIndexOfSharingType);
            }
            final boolean _tmpSynced;
            final int _tmp_2;
            // synced is read with no null check; any non-zero value reads as true.
            _tmp_2 = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp_2 != 0;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfContentId);
            }
            final ContentId _tmp_4;
            _tmp_4 = ContentDbConverters.toContentId(_tmp_3);
            _result = new ContentShareFact(_tmp_1,_tmpSharingType,_tmpSynced,_tmp_4);
          } else {
            // With no matching row the result is null, so the flow emits null once every fact is
            // synced.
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
  public Object getLastSharing(final Continuation<? super ContentShareFact> $completion) {
    // Returns the newest fact, whether or not it has been marked synced yet.
    final String _sql = "SELECT * FROM ContentShareFact ORDER BY date DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets the query be cancelled when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ContentShareFact>() {
      @Override
      public ContentShareFact call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfSharingType = CursorUtil.getColumnIndexOrThrow(_cursor, "sharingType");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
          final ContentShareFact _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            final Instant _tmp_1;
            _tmp_1 = DbConverters.toInstant(_tmp);
            final String _tmpSharingType;
            if (_cursor.isNull(_cursorIndexOfSharingType)) {
              _tmpSharingType = null;
            } else {
              _tmpSharingType = _cursor.getString(_cursorIndexOfSharingType);
            }
            final boolean _tmpSynced;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp_2 != 0;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfContentId);
            }
            final ContentId _tmp_4;
            _tmp_4 = ContentDbConverters.toContentId(_tmp_3);
            _result = new ContentShareFact(_tmp_1,_tmpSharingType,_tmpSynced,_tmp_4);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // A one-shot query, so the statement is released here rather than in finalize.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Empty because the converters above are called as static methods, so no converter instances
   * need registering with the database for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
