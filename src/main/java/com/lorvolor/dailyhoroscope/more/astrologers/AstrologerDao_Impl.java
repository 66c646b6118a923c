/*
 * Room data access for astrologers. Writes go through CoroutinesRoom.execute in a transaction, and
 * replace runs the inherited replace body inside RoomDatabaseKt.withTransaction so all its steps
 * commit together. observeActual is a flow that re-queries whenever the Astrologer table is
 * invalidated. The embedded Person maps to the name, surname and photoId columns, and deleted is
 * stored as 1 or 0.
 */
package com.lorvolor.dailyhoroscope.more.astrologers;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorvolor.dailyhoroscope.Person;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements AstrologerDao over the Astrologer table, with the person's columns stored unprefixed.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AstrologerDao_Impl extends AstrologerDao {
  // Database that every statement here compiles against and every write transaction runs on.
  private final RoomDatabase __db;

  // Binds an Astrologer to the eight parameters of an INSERT OR REPLACE, so saving an existing id
  // overwrites that row whole.
  private final EntityInsertionAdapter<Astrologer> __insertionAdapterOfAstrologer;

  public AstrologerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAstrologer = new EntityInsertionAdapter<Astrologer>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Astrologer` (`id`,`description`,`deleted`,`rank`,`predictionsNumber`,`name`,`surname`,`photoId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Astrologer value) {
        stmt.bindLong(1, value.getId());
        if (value.getDescription() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescription());
        }
        // The Boolean is stored as 1 or 0, which the deleted = 0 filter and getInt(...) != 0 in
        // observeActual read back.
        stmt.bindLong(3, value.getDeleted() ? 1 : 0);
        // Rank is written as a double and read back with getFloat.
        stmt.bindDouble(4, value.getRank());
        stmt.bindLong(5, value.getPredictionsNumber());
        // The person is read without a null check; only its surname is written as NULL when
        // missing.
        final Person _tmpPerson = value.getPerson();
        stmt.bindString(6, _tmpPerson.getName());
        if (_tmpPerson.getSurname() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmpPerson.getSurname());
        }
        stmt.bindLong(8, _tmpPerson.getPhotoId());
      }
    };
  }

  // Saves one astrologer in its own transaction; a failed insert rolls back.
  @Override
  public Object save(final Astrologer astrologer, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAstrologer.insert(astrologer);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes every row whose id is not in actualIds. For {3, 7} the SQL is DELETE FROM Astrologer
  // WHERE id NOT IN (?,?), with 3 and 7 bound to parameters 1 and 2, so only rows 3 and 7 survive.
  @Override
  public Object deleteExcessAstrologers(final Set<Long> actualIds,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM Astrologer WHERE id NOT IN (");
        StringUtil.appendPlaceholders(_stringBuilder, actualIds.size());
        _stringBuilder.append(")");
        // Compiled per call because the number of placeholders follows actualIds.size().
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        for (Long _item : actualIds) {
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
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The inherited replace body runs as a suspending block inside one Room transaction, so whatever
  // DAO calls it makes commit or roll back together.
  @Override
  public Object replace(final List<Astrologer> astrologers,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> AstrologerDao_Impl.super.replace(astrologers, __cont), continuation);
  }

  // Emits the astrologers not marked deleted, re-queried whenever the Astrologer table is
  // invalidated by writes such as save or deleteExcessAstrologers.
  @Override
  public Flow<List<Astrologer>> observeActual() {
    final String _sql = "SELECT * FROM Astrologer WHERE deleted = 0";
    // The pooled query is released in the finalize of the callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Astrologer"}, new Callable<List<Astrologer>>() {
      @Override
      public List<Astrologer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are found by column name, so the column order of SELECT * need not match
          // constructor order.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          final int _cursorIndexOfPredictionsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "predictionsNumber");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
          final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "photoId");
          final List<Astrologer> _result = new ArrayList<Astrologer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // surname and description keep SQL NULL as null; the other columns are read directly.
            final String _tmpSurname = _cursor.isNull(_cursorIndexOfSurname) ? null : _cursor.getString(_cursorIndexOfSurname);
            final Person _tmpPerson = new Person(_cursor.getString(_cursorIndexOfName), _tmpSurname, _cursor.getLong(_cursorIndexOfPhotoId));
            final String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
            _result.add(new Astrologer(_cursor.getLong(_cursorIndexOfId), _tmpPerson, _tmpDescription, _cursor.getInt(_cursorIndexOfDeleted) != 0, _cursor.getFloat(_cursorIndexOfRank), _cursor.getInt(_cursorIndexOfPredictionsNumber)));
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

  // No converters are needed from outside: every column is a primitive, a string or part of the
  // embedded Person.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
