/*
 * Room data access for inbox messages. Writes run through CoroutinesRoom.execute inside a
 * transaction, and reads are flows that Room re-queries whenever the InboxEntity table is
 * invalidated. Instants cross into the database as longs through DbConverters: __bindInstant
 * converts on the way in and __instant on the way out, while __bindIds binds id lists. A row moves
 * through three read states. It starts unread, becomes read locally when markReadLocally sets
 * readLocally, and becomes synced when markReadSynced copies readLocally into readDate.
 * findUnSyncedReads$app_prodGoogleRelease exposes the middle state, and observeUnreadCount counts
 * only the first.
 */
package com.lorvolor.dailyhoroscope.inbox;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorvolor.dailyhoroscope.Person;
import com.lorvolor.dailyhoroscope.room.DbConverters;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements InboxDao over the InboxEntity table; the author is read back as null when its three
 * columns are NULL.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InboxDao_Impl extends InboxDao {
  // Database that every statement here compiles against; each write below brackets its work in
  // beginTransaction and endTransaction on it.
  private final RoomDatabase __db;

  // Binds an InboxEntity to the nine positional parameters of an INSERT OR REPLACE, so a row with
  // an existing id is replaced whole, readLocally included.
  private final EntityInsertionAdapter<InboxEntity> __insertionAdapterOfInboxEntity;

  // Compiled DELETE reused across calls; acquire and release must be paired so the shared
  // statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllData;

  public InboxDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInboxEntity = new EntityInsertionAdapter<InboxEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `InboxEntity` (`readLocally`,`id`,`text`,`dateOfPost`,`readDate`,`deleteDate`,`authorname`,`authorsurname`,`authorphotoId`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InboxEntity value) {
        // Parameter order must match the column list in createQuery: readLocally is parameter 1
        // and the embedded item fills parameters 2 to 9.
        __bindInstant(stmt, 1, value.getReadLocally());
        final InboxItem _tmpItem = value.getItem();
        stmt.bindString(2, _tmpItem.getId());
        stmt.bindString(3, _tmpItem.getText());
        __bindInstant(stmt, 4, _tmpItem.getDateOfPost());
        __bindInstant(stmt, 5, _tmpItem.getReadDate());
        __bindInstant(stmt, 6, _tmpItem.getDeleteDate());
        final Person _tmpAuthor = _tmpItem.getAuthor();
        // A null author writes NULL into all three author columns, the exact pattern
        // observeInboxItems reads back as a null author. A present author always writes photoId,
        // so its row never has all three NULL and reads back as a Person.
        if (_tmpAuthor != null) {
          stmt.bindString(7, _tmpAuthor.getName());
          if (_tmpAuthor.getSurname() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpAuthor.getSurname());
          }
          stmt.bindLong(9, _tmpAuthor.getPhotoId());
        } else {
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
      }
    };
    this.__preparedStmtOfDeleteAllData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM InboxEntity";
      }
    };
  }

  // All messages go in one transaction: if any row fails, endTransaction runs without
  // setTransactionSuccessful and the whole batch rolls back.
  @Override
  public Object insert(final List<InboxEntity> messages,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfInboxEntity.insert(messages);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Stamps instant only on rows that are neither read locally nor confirmed by the server, so the
  // first local read time is kept and repeated calls do not move it. For ids ["a", "b"] the SQL
  // ends in IN (?,?), instant binds to parameter 1 and the ids to parameters 2 and 3.
  @Override
  public Object markReadLocally(final List<String> ids, final Instant instant,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE InboxEntity SET readLocally = ? WHERE id IN (");
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(") AND readLocally IS NULL AND readDate IS NULL");
        // The statement is compiled per call because its placeholder count follows ids.size().
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        __bindInstant(_stmt, 1, instant);
        __bindIds(_stmt, 2, ids);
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

  // Confirms local reads by copying readLocally into readDate; rows without readLocally are left
  // alone. Afterwards these rows fail the readDate IS NULL test of
  // findUnSyncedReads$app_prodGoogleRelease, and observeUnreadCount had already excluded them
  // through readLocally.
  @Override
  public Object markReadSynced(final List<String> ids,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE InboxEntity SET readDate = readLocally WHERE id IN (");
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(") AND readLocally IS NOT NULL");
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        // Only ids are bound here, so they start at parameter 1.
        __bindIds(_stmt, 1, ids);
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
  public Object deleteAllData(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllData.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released in finally after endTransaction, so the statement returns to the shared pool
          // even when the delete throws.
          __preparedStmtOfDeleteAllData.release(_stmt);
        }
      }
    }, continuation);
  }

  // Hides rows that have a deleteDate and orders the rest by the stored dateOfPost value, highest
  // first. InboxItem is built without readLocally, so local read state does not show in these
  // items; readDate does.
  @Override
  public Flow<List<InboxItem>> observeInboxItems() {
    final String _sql = "SELECT * FROM InboxEntity WHERE deleteDate IS NULL ORDER BY dateOfPost DESC";
    // The query comes from Room's pool and is given back in the callable's finalize, so it lives
    // as long as the flow's callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"InboxEntity"}, new Callable<List<InboxItem>>() {
      @Override
      public List<InboxItem> call() throws Exception {
        // Runs on each re-evaluation of the flow; the cursor is closed in finally once the list is
        // built.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run, so the column order returned by
          // SELECT * does not matter.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfDateOfPost = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfPost");
          final int _cursorIndexOfReadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "readDate");
          final int _cursorIndexOfDeleteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteDate");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorname");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "authorsurname");
          final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorphotoId");
          final List<InboxItem> _result = new ArrayList<InboxItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Person _tmpAuthor;
            // Author is null only when name, surname and photoId are all NULL. If any one of them
            // is non-null, the row yields a Person, whose surname is null when its column is NULL.
            if (!(_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfSurname) && _cursor.isNull(_cursorIndexOfPhotoId))) {
              final String _tmpSurname = _cursor.isNull(_cursorIndexOfSurname) ? null : _cursor.getString(_cursorIndexOfSurname);
              _tmpAuthor = new Person(_cursor.getString(_cursorIndexOfName), _tmpSurname, _cursor.getLong(_cursorIndexOfPhotoId));
            } else {
              _tmpAuthor = null;
            }
            _result.add(new InboxItem(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfText), __instant(_cursor, _cursorIndexOfDateOfPost), _tmpAuthor, __instant(_cursor, _cursorIndexOfReadDate), __instant(_cursor, _cursorIndexOfDeleteDate)));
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
  public Flow<Integer> observeUnreadCount() {
    // Unread means not deleted, not confirmed by the server and not read on this device, so
    // markReadLocally lowers the count at once without waiting for sync.
    final String _sql = "SELECT COUNT(*) FROM InboxEntity WHERE deleteDate IS NULL AND readDate IS NULL AND readLocally IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"InboxEntity"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The count is read from column 0 of the first result row.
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

  // Emits the id and local read instant of every row read on this device but not yet confirmed;
  // markReadSynced is what removes rows from this result.
  @Override
  public Flow<List<LocalRead>> findUnSyncedReads$app_prodGoogleRelease() {
    final String _sql = "SELECT id, readLocally FROM InboxEntity WHERE readLocally IS NOT NULL AND readDate IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"InboxEntity"}, new Callable<List<LocalRead>>() {
      @Override
      public List<LocalRead> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<LocalRead> _result = new ArrayList<LocalRead>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Columns are read by position in SELECT order: 0 is id and 1 is readLocally.
            _result.add(new LocalRead(_cursor.getString(0), __instant(_cursor, 1)));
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

  // Reads the column as a long, or passes null for SQL NULL, and lets DbConverters turn that into
  // an Instant.
  private static Instant __instant(Cursor cursor, int index) {
    return DbConverters.INSTANCE.toInstant(cursor.isNull(index) ? null : cursor.getLong(index));
  }

  // Inverse of __instant: DbConverters turns the Instant into a Long, and a null result is bound
  // as SQL NULL.
  private static void __bindInstant(SupportSQLiteStatement stmt, int index, Instant value) {
    final Long _tmp = DbConverters.INSTANCE.fromInstant(value);
    if (_tmp == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, _tmp);
    }
  }

  // Binds ids to consecutive parameters starting at first, in iteration order, so callers pass the
  // index just after anything they bound before. A null element binds NULL.
  private static void __bindIds(SupportSQLiteStatement stmt, int first, List<String> ids) {
    int _argIndex = first;
    for (String _item : ids) {
      if (_item == null) {
        stmt.bindNull(_argIndex);
      } else {
        stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
  }

  // Returns an empty list, so no converter instances have to be supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
