/*
 * Reads and writes the preference columns of the UserPreferences table through Room, using
 * suspend-style methods that take a Continuation, plus one Flow. Each write binds its arguments
 * into a reused compiled UPDATE and runs it inside its own transaction on Room's coroutine
 * executor. None of the UPDATEs has a WHERE clause, so each one touches every row in the table.
 * Reads turn stored integers and text back into booleans, LocalTime and Instant through
 * DbConverters. markChanged and markSynced stamp changeDate and syncDate, and
 * findUnSyncedPreferences emits the row for as long as changeDate is later than syncDate.
 */
package com.lorvolor.dailyhoroscope.more.preferences;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorvolor.dailyhoroscope.room.DbConverters;

import java.time.Instant;
import java.time.LocalTime;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserPreferencesDao_Impl extends UserPreferencesDao {
  // Every statement, query and transaction in this class runs against this database.
  private final RoomDatabase __db;

  // Each of the three write methods has its own reusable compiled UPDATE. A method acquires its
  // statement before binding and releases it in finally, so the next call can take the same
  // compiled statement again.
  private final SharedSQLiteStatement __preparedStmtOfMarkSynced;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePreferences;

  private final SharedSQLiteStatement __preparedStmtOfMarkChanged;

  public UserPreferencesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Room asks createQuery for the SQL text only when it compiles the statement. The single
    // placeholder at index 1 takes the sync timestamp.
    this.__preparedStmtOfMarkSynced = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE UserPreferences SET syncDate = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePreferences = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The order of the placeholders fixes bind indices 1 to 6 in updatePreferences. If one
        // list is reordered, the other must change with it, or values land in the wrong columns.
        final String _query = "UPDATE UserPreferences SET wantToReceiveHoroscopePush = ?, horoscopePreferredRemindTime = ?, wantToReceiveTodaysHoroscopePush = ?, wantToReceiveTomorrowsHoroscopePush = ?, todaysHoroscopePreferredRemindTime = ?, tomorrowsHoroscopePreferredRemindTime = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkChanged = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE UserPreferences SET changeDate = ? ";
        return _query;
      }
    };
  }

  // Returns an empty list, so this DAO needs no converter instances supplied at runtime.
  // DbConverters is only called through static methods here.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object updatePreferencesWithChangeMark(final boolean wantToReceiveHoroscopePush,
      final LocalTime horoscopePreferredRemindTime, final boolean wantHyp,
      final boolean wantTmh, final LocalTime todaysTime, final LocalTime tmhPrefTime,
      final Continuation<? super Unit> continuation) {
    // Runs the superclass's own implementation of this method inside one Room transaction. Every
    // write it makes commits together, and if any step throws, all of them are rolled back.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> UserPreferencesDao_Impl.super.updatePreferencesWithChangeMark(wantToReceiveHoroscopePush, horoscopePreferredRemindTime, wantHyp, wantTmh, todaysTime, tmhPrefTime, __cont), continuation);
  }

  @Override
  public Object markSynced$app_prodGoogleRelease(final Instant date, final Continuation<? super Unit> continuation) {
    // The true flag makes Room run the Callable as a write on its transaction executor instead of
    // the calling thread, then resume the continuation with Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkSynced.acquire();
        int _argIndex = 1;
        // If DbConverters returns null for the date, the column is stored as SQL NULL instead of a
        // number.
        final Long _tmp = DbConverters.fromInstant(date);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        // endTransaction in finally runs on every path. If executeUpdateDelete throws,
        // setTransactionSuccessful is skipped, the update rolls back, and the statement is still
        // released.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfMarkSynced.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updatePreferences(final boolean wantToReceiveHoroscopePush,
      final LocalTime horoscopePreferredRemindTime, final boolean wantHyp,
      final boolean wantTmh, final LocalTime todaysTime, final LocalTime tmhPrefTime,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePreferences.acquire();
        int _argIndex = 1;
        // Booleans are stored as integers: true binds 1 and false binds 0.
        final int _tmp = wantToReceiveHoroscopePush ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // A time that DbConverters turns into null is bound as SQL NULL; otherwise its string form
        // is stored.
        final String _tmp_1 = DbConverters.fromLocalTime(horoscopePreferredRemindTime);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        _argIndex = 3;
        final int _tmp_2 = wantHyp ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_2);
        _argIndex = 4;
        final int _tmp_3 = wantTmh ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_3);
        _argIndex = 5;
        final String _tmp_4 = DbConverters.fromLocalTime(todaysTime);
        if (_tmp_4 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_4);
        }
        _argIndex = 6;
        final String _tmp_5 = DbConverters.fromLocalTime(tmhPrefTime);
        if (_tmp_5 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_5);
        }
        // The same commit-or-rollback and release pattern as markSynced applies here.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdatePreferences.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  protected Object markChanged(final Instant date, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkChanged.acquire();
        int _argIndex = 1;
        final Long _tmp = DbConverters.fromInstant(date);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfMarkChanged.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getPreferencesDetails(final Continuation<? super PreferencesDetails> continuation) {
    // The column order in this SELECT fixes the positions 0 to 5 that are read below by number
    // rather than by name.
    final String _sql = "SELECT wantToReceiveHoroscopePush, horoscopePreferredRemindTime, wantToReceiveTodaysHoroscopePush, wantToReceiveTomorrowsHoroscopePush, todaysHoroscopePreferredRemindTime, tomorrowsHoroscopePreferredRemindTime FROM UserPreferences";
    // The query has zero bind arguments, and the pooled query object is released in finally once
    // the single read finishes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal lets a cancelled coroutine interrupt the query while it is still
    // running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag marks this as a plain read that is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PreferencesDetails>() {
      @Override
      public PreferencesDetails call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final PreferencesDetails _result;
          // Only the first row is mapped; an empty table gives null.
          if(_cursor.moveToFirst()) {
            final boolean _tmpWantToReceiveSoltetraPush;
            final Integer _tmp;
            _tmp = _cursor.getInt(0);
            // Any nonzero integer reads as true, so a stored 1 becomes true and 0 becomes false.
            _tmpWantToReceiveSoltetraPush = _tmp != 0;
            final LocalTime _tmpHoroscopePreferredRemindTime;
            final String _tmp_1;
            // The NULL check comes first so that DbConverters.toLocalTime receives null instead of
            // a string when the column is empty.
            if (_cursor.isNull(1)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(1);
            }
            _tmpHoroscopePreferredRemindTime = DbConverters.toLocalTime(_tmp_1);
            final boolean _tmpWantToReceiveTodaysHoroscopePush;
            final Integer _tmp_2;
            _tmp_2 = _cursor.getInt(2);
            _tmpWantToReceiveTodaysHoroscopePush = _tmp_2 != 0;
            final boolean _tmpWantToReceiveTomorrowsHoroscopePush;
            final Integer _tmp_3;
            _tmp_3 = _cursor.getInt(3);
            _tmpWantToReceiveTomorrowsHoroscopePush = _tmp_3 != 0;
            final LocalTime _tmpTodaysHoroscopePreferredRemindTime;
            final String _tmp_4;
            if (_cursor.isNull(4)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(4);
            }
            _tmpTodaysHoroscopePreferredRemindTime = DbConverters.toLocalTime(_tmp_4);
            final LocalTime _tmpTomorrowsHoroscopePreferredRemindTime;
            final String _tmp_5;
            if (_cursor.isNull(5)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(5);
            }
            _tmpTomorrowsHoroscopePreferredRemindTime = DbConverters.toLocalTime(_tmp_5);
            _result = new PreferencesDetails(_tmpWantToReceiveSoltetraPush,_tmpHoroscopePreferredRemindTime,_tmpWantToReceiveTodaysHoroscopePush,_tmpWantToReceiveTomorrowsHoroscopePush,_tmpTodaysHoroscopePreferredRemindTime,_tmpTomorrowsHoroscopePreferredRemindTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<UserPreferences> findUnSyncedPreferences$app_prodGoogleRelease() {
    // A comparison with NULL on either side is not true in SQL, so a row missing either stamp
    // never matches. For example, changeDate 200 and syncDate 100 match, but after markSynced
    // stores 300 the row no longer matches.
    final String _sql = "SELECT * FROM UserPreferences WHERE changeDate > syncDate ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room reruns the Callable and emits its result each time UserPreferences is written. A
    // markSynced or markChanged call therefore leads to a fresh emission.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"UserPreferences"}, new Callable<UserPreferences>() {
      @Override
      public UserPreferences call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * has no fixed column order, so each index is looked up by name, and the lookup
          // throws if a column is missing.
          final int _cursorIndexOfChangeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "changeDate");
          final int _cursorIndexOfSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "syncDate");
          final int _cursorIndexOfSyntheticId = CursorUtil.getColumnIndexOrThrow(_cursor, "syntheticId");
          final int _cursorIndexOfWantToReceiveHoroscopePush = CursorUtil.getColumnIndexOrThrow(_cursor, "wantToReceiveHoroscopePush");
          final int _cursorIndexOfHoroscopePreferredRemindTime = CursorUtil.getColumnIndexOrThrow(_cursor, "horoscopePreferredRemindTime");
          final int _cursorIndexOfWantToReceiveTodaysHoroscopePush = CursorUtil.getColumnIndexOrThrow(_cursor, "wantToReceiveTodaysHoroscopePush");
          final int _cursorIndexOfWantToReceiveTomorrowsHoroscopePush = CursorUtil.getColumnIndexOrThrow(_cursor, "wantToReceiveTomorrowsHoroscopePush");
          final int _cursorIndexOfTodaysHoroscopePreferredRemindTime = CursorUtil.getColumnIndexOrThrow(_cursor, "todaysHoroscopePreferredRemindTime");
          final int _cursorIndexOfTomorrowsHoroscopePreferredRemindTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tomorrowsHoroscopePreferredRemindTime");
          final UserPreferences _result;
          // Only the first matching row is mapped; when nothing matches, the Flow emits null.
          if(_cursor.moveToFirst()) {
            final Instant _tmpChangeDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfChangeDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfChangeDate);
            }
            _tmpChangeDate = DbConverters.toInstant(_tmp);
            final Instant _tmpSyncDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSyncDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfSyncDate);
            }
            _tmpSyncDate = DbConverters.toInstant(_tmp_1);
            final long _tmpSyntheticId;
            _tmpSyntheticId = _cursor.getLong(_cursorIndexOfSyntheticId);
            final PreferencesDetails _tmpPreferencesDetails;
            // The embedded PreferencesDetails is null only when all six of its columns are NULL.
            // If even one of them holds a value, the object is built from all six.
            if (_cursor.isNull(_cursorIndexOfWantToReceiveHoroscopePush) && _cursor.isNull(_cursorIndexOfHoroscopePreferredRemindTime) && _cursor.isNull(_cursorIndexOfWantToReceiveTodaysHoroscopePush) && _cursor.isNull(_cursorIndexOfWantToReceiveTomorrowsHoroscopePush) && _cursor.isNull(_cursorIndexOfTodaysHoroscopePreferredRemindTime) && _cursor.isNull(_cursorIndexOfTomorrowsHoroscopePreferredRemindTime)) {
              _tmpPreferencesDetails = null;
            } else {
              final boolean _tmpWantToReceiveSoltetraPush;
              final Integer _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfWantToReceiveHoroscopePush);
              _tmpWantToReceiveSoltetraPush = _tmp_2 != 0;
              final LocalTime _tmpHoroscopePreferredRemindTime;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfHoroscopePreferredRemindTime)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfHoroscopePreferredRemindTime);
              }
              _tmpHoroscopePreferredRemindTime = DbConverters.toLocalTime(_tmp_3);
              final boolean _tmpWantToReceiveTodaysHoroscopePush;
              final Integer _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfWantToReceiveTodaysHoroscopePush);
              _tmpWantToReceiveTodaysHoroscopePush = _tmp_4 != 0;
              final boolean _tmpWantToReceiveTomorrowsHoroscopePush;
              final Integer _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfWantToReceiveTomorrowsHoroscopePush);
              _tmpWantToReceiveTomorrowsHoroscopePush = _tmp_5 != 0;
              final LocalTime _tmpTodaysHoroscopePreferredRemindTime;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfTodaysHoroscopePreferredRemindTime)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfTodaysHoroscopePreferredRemindTime);
              }
              _tmpTodaysHoroscopePreferredRemindTime = DbConverters.toLocalTime(_tmp_6);
              final LocalTime _tmpTomorrowsHoroscopePreferredRemindTime;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfTomorrowsHoroscopePreferredRemindTime)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfTomorrowsHoroscopePreferredRemindTime);
              }
              _tmpTomorrowsHoroscopePreferredRemindTime = DbConverters.toLocalTime(_tmp_7);
              _tmpPreferencesDetails = new PreferencesDetails(_tmpWantToReceiveSoltetraPush,_tmpHoroscopePreferredRemindTime,_tmpWantToReceiveTodaysHoroscopePush,_tmpWantToReceiveTomorrowsHoroscopePush,_tmpTodaysHoroscopePreferredRemindTime,_tmpTomorrowsHoroscopePreferredRemindTime);
            }
            // The result combines the possibly null details, both stamps and the row id.
            _result = new UserPreferences(_tmpPreferencesDetails,_tmpChangeDate,_tmpSyncDate,_tmpSyntheticId);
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
        // This query object is reused on every rerun of the Flow, so it is released only when the
        // Callable is finalized, not after each read.
        _statement.release();
      }
    });
  }
}
