/*
 * Implements AppRateDao with Room over two tables. AppRateFact rows hold a rate date, app version,
 * usage count, accepted flag and sync date; OfferToRateApp rows hold a date and a synced flag.
 * Writes go through insertion adapters and shared update statements set up in the constructor.
 * Suspend methods hand a Callable and the caller's Continuation to CoroutinesRoom. The two plain
 * methods run on the calling thread. Reads map only the first cursor row into an AppRateFact or
 * Instant, or return null when no row matches. The two observe methods return Flows that rerun
 * their query when their table changes.
 */
package com.lorvolor.dailyhoroscope.apprate;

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

import com.lorvolor.dailyhoroscope.room.DbConverters;

import java.time.Instant;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "cast"})
public final class AppRateDao_Impl extends AppRateDao {
  // The database that every statement, query and transaction in this class runs against.
  private final RoomDatabase __db;

  // Holds the INSERT for AppRateFact. The adapter binds each entity into a statement that Room
  // reuses across inserts.
  private final EntityInsertionAdapter<AppRateFact> __insertionAdapterOfAppRateFact;

  private final EntityInsertionAdapter<OfferToRateApp> __insertionAdapterOfOfferToRateApp;

  // A single shared UPDATE statement. Each use must acquire it and then release it; the finally
  // blocks below do the release.
  private final SharedSQLiteStatement __preparedStmtOfMarkRateSynced;

  private final SharedSQLiteStatement __preparedStmtOfMarkOfferToRateAppSynced;

  public AppRateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppRateFact = new EntityInsertionAdapter<AppRateFact>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR IGNORE skips any row that would break a uniqueness constraint. The stored row,
        // including its syncDate, is kept and nothing is thrown.
        return "INSERT OR IGNORE INTO `AppRateFact` (`rateDate`,`appVersion`,`appUsageCount`,`rateAccepted`,`syncDate`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AppRateFact entity) {
        // Indexes 1 to 5 follow the column order of the INSERT. When the converter returns a null
        // Long, the slot is bound as SQL NULL, so a null Instant is stored as NULL.
        final Long _tmp;
        _tmp = DbConverters.INSTANCE.fromInstant(entity.getRateDate());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, _tmp);
        }
        if (entity.getAppVersion() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAppVersion());
        }
        statement.bindLong(3, entity.getAppUsageCount());
        final int _tmp_1;
        // Booleans are stored as 1 or 0. The readers turn them back with != 0, so any nonzero
        // value reads as true.
        _tmp_1 = entity.getRateAccepted() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        final Long _tmp_2;
        _tmp_2 = DbConverters.INSTANCE.fromInstant(entity.getSyncDate());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_2);
        }
      }
    };
    this.__insertionAdapterOfOfferToRateApp = new EntityInsertionAdapter<OfferToRateApp>(__db) {
      @Override
      public String createQuery() {
        // Same ignore-on-conflict rule as for AppRateFact: a duplicate offer leaves the existing
        // row and its synced flag unchanged.
        return "INSERT OR IGNORE INTO `OfferToRateApp` (`date`,`synced`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, OfferToRateApp entity) {
        final Long _tmp;
        _tmp = DbConverters.INSTANCE.fromInstant(entity.getDate());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, _tmp);
        }
        final int _tmp_1;
        // Stores true as 1. Rows with synced = 0 are the ones observeUnSyncedOfferToRateApp
        // returns.
        _tmp_1 = entity.getSynced() ? 1 : 0;
        statement.bindLong(2, _tmp_1);
      }
    };
    this.__preparedStmtOfMarkRateSynced = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Takes two parameters in this order: the new syncDate, then the rateDate that picks the
        // row.
        final String _query = "UPDATE AppRateFact SET syncDate = ? WHERE rateDate = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkOfferToRateAppSynced = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Takes one parameter, the date. The flag is always set to 1, so this call cannot mark a
        // row unsynced again.
        final String _query = "UPDATE OfferToRateApp SET synced = 1 WHERE date = ?";
        return _query;
      }
    };
  }

  @Override
  public Object save(final AppRateFact appRateFact, final Continuation<? super Unit> continuation) {
    // The true flag asks Room to run the Callable in its transaction context.
    // CoroutinesRoom.execute suspends the caller until the insert finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
        // back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAppRateFact.insert(appRateFact);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void addOfferToRateApp(final OfferToRateApp offerToRateApp) {
    // Fails at once when called inside a transaction begun through the coroutine API, because this
    // method blocks on the calling thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfferToRateApp.insert(offerToRateApp);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object markRateSynced(final Instant rateDate, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkRateSynced.acquire();
        // Both placeholders get the same converted rateDate, so the row's syncDate becomes equal
        // to its rateDate. Example: with rateDate 1000, syncDate is set to 1000. Since 1000 > 1000
        // is false, the row then drops out of observeUnSyncedRate.
        int _argIndex = 1;
        final Long _tmp;
        _tmp = DbConverters.INSTANCE.fromInstant(rateDate);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        final Long _tmp_1;
        _tmp_1 = DbConverters.INSTANCE.fromInstant(rateDate);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp_1);
        }
        // Parameters are bound before the transaction begins; only the update itself runs inside
        // it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The release happens after endTransaction, on success and on failure alike, so the next
          // call can acquire the compiled statement again.
          __preparedStmtOfMarkRateSynced.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public void markOfferToRateAppSynced(final Instant date) {
    __db.assertNotSuspendingTransaction();
    // Same acquire, bind, run and release pattern as markRateSynced, but run synchronously on the
    // calling thread.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkOfferToRateAppSynced.acquire();
    int _argIndex = 1;
    final Long _tmp;
    _tmp = DbConverters.INSTANCE.fromInstant(date);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkOfferToRateAppSynced.release(_stmt);
    }
  }

  @Override
  public Flow<AppRateFact> observeUnSyncedRate() {
    // A row is returned only when it is accepted and rateDate > syncDate. A NULL syncDate makes
    // that comparison NULL in SQL, so such a row never appears. Rows come oldest first, and the
    // mapping keeps only the first.
    final String _sql = "SELECT * FROM AppRateFact WHERE rateAccepted = 1 AND rateDate > syncDate ORDER BY rateDate ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query runs outside a transaction. Listing AppRateFact makes the Flow run the
    // query again after any write to that table.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"AppRateFact"}, new Callable<AppRateFact>() {
      @Override
      public AppRateFact call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "rateDate");
          final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
          final int _cursorIndexOfAppUsageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "appUsageCount");
          final int _cursorIndexOfRateAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "rateAccepted");
          final int _cursorIndexOfSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "syncDate");
          final AppRateFact _result;
          // Only the first row is mapped. With no matching rows the Flow emits null.
          if (_cursor.moveToFirst()) {
            final Instant _tmpRateDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfRateDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfRateDate);
            }
            // A NULL column reaches the converter as a null Long, so the converter decides the
            // resulting Instant.
            _tmpRateDate = DbConverters.INSTANCE.toInstant(_tmp);
            final String _tmpAppVersion;
            if (_cursor.isNull(_cursorIndexOfAppVersion)) {
              _tmpAppVersion = null;
            } else {
              _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
            }
            final int _tmpAppUsageCount;
            _tmpAppUsageCount = _cursor.getInt(_cursorIndexOfAppUsageCount);
            final boolean _tmpRateAccepted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRateAccepted);
            _tmpRateAccepted = _tmp_1 != 0;
            final Instant _tmpSyncDate;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSyncDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfSyncDate);
            }
            _tmpSyncDate = DbConverters.INSTANCE.toInstant(_tmp_2);
            _result = new AppRateFact(_tmpRateDate,_tmpAppVersion,_tmpAppUsageCount,_tmpRateAccepted,_tmpSyncDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query can run many times over the Flow's life, so the statement is released only when
      // this Callable is finalized, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object findLastRateFact(final Continuation<? super AppRateFact> continuation) {
    // Covers the whole table with the newest rateDate first. The mapping keeps that newest row, or
    // gives null when the table is empty.
    final String _sql = "SELECT * FROM AppRateFact ORDER BY rateDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room uses the cancellation signal to abort the running query when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AppRateFact>() {
      @Override
      public AppRateFact call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfRateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "rateDate");
          final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
          final int _cursorIndexOfAppUsageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "appUsageCount");
          final int _cursorIndexOfRateAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "rateAccepted");
          final int _cursorIndexOfSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "syncDate");
          final AppRateFact _result;
          if (_cursor.moveToFirst()) {
            final Instant _tmpRateDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfRateDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfRateDate);
            }
            _tmpRateDate = DbConverters.INSTANCE.toInstant(_tmp);
            final String _tmpAppVersion;
            if (_cursor.isNull(_cursorIndexOfAppVersion)) {
              _tmpAppVersion = null;
            } else {
              _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
            }
            final int _tmpAppUsageCount;
            _tmpAppUsageCount = _cursor.getInt(_cursorIndexOfAppUsageCount);
            final boolean _tmpRateAccepted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRateAccepted);
            _tmpRateAccepted = _tmp_1 != 0;
            final Instant _tmpSyncDate;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSyncDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfSyncDate);
            }
            _tmpSyncDate = DbConverters.INSTANCE.toInstant(_tmp_2);
            _result = new AppRateFact(_tmpRateDate,_tmpAppVersion,_tmpAppUsageCount,_tmpRateAccepted,_tmpSyncDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The query runs once here, so the statement is released right after the cursor closes,
          // unlike in the Flow methods.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object findLastAcceptRateFact(final Continuation<? super AppRateFact> continuation) {
    // Same as findLastRateFact, but only accepted rows are considered, so the result is the newest
    // accepted fact or null.
    final String _sql = "SELECT * FROM AppRateFact WHERE rateAccepted = 1 ORDER BY rateDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AppRateFact>() {
      @Override
      public AppRateFact call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfRateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "rateDate");
          final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
          final int _cursorIndexOfAppUsageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "appUsageCount");
          final int _cursorIndexOfRateAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "rateAccepted");
          final int _cursorIndexOfSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "syncDate");
          final AppRateFact _result;
          if (_cursor.moveToFirst()) {
            final Instant _tmpRateDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfRateDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfRateDate);
            }
            _tmpRateDate = DbConverters.INSTANCE.toInstant(_tmp);
            final String _tmpAppVersion;
            if (_cursor.isNull(_cursorIndexOfAppVersion)) {
              _tmpAppVersion = null;
            } else {
              _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
            }
            final int _tmpAppUsageCount;
            _tmpAppUsageCount = _cursor.getInt(_cursorIndexOfAppUsageCount);
            final boolean _tmpRateAccepted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRateAccepted);
            _tmpRateAccepted = _tmp_1 != 0;
            final Instant _tmpSyncDate;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSyncDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfSyncDate);
            }
            _tmpSyncDate = DbConverters.INSTANCE.toInstant(_tmp_2);
            _result = new AppRateFact(_tmpRateDate,_tmpAppVersion,_tmpAppUsageCount,_tmpRateAccepted,_tmpSyncDate);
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
  public Object hasAcceptRateOnCurrentVersion(final String currentAppVersion,
      final Continuation<? super AppRateFact> continuation) {
    // The result is an AppRateFact, not a boolean: the newest accepted fact stored for that
    // version, or null when there is none.
    final String _sql = "SELECT * FROM AppRateFact WHERE rateAccepted = 1 AND appVersion = ? ORDER BY rateDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null version is bound as NULL. Since appVersion = NULL is never true in SQL, a null
    // argument always gives a null result.
    if (currentAppVersion == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentAppVersion);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AppRateFact>() {
      @Override
      public AppRateFact call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfRateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "rateDate");
          final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
          final int _cursorIndexOfAppUsageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "appUsageCount");
          final int _cursorIndexOfRateAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "rateAccepted");
          final int _cursorIndexOfSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "syncDate");
          final AppRateFact _result;
          if (_cursor.moveToFirst()) {
            final Instant _tmpRateDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfRateDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfRateDate);
            }
            _tmpRateDate = DbConverters.INSTANCE.toInstant(_tmp);
            final String _tmpAppVersion;
            if (_cursor.isNull(_cursorIndexOfAppVersion)) {
              _tmpAppVersion = null;
            } else {
              _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
            }
            final int _tmpAppUsageCount;
            _tmpAppUsageCount = _cursor.getInt(_cursorIndexOfAppUsageCount);
            final boolean _tmpRateAccepted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRateAccepted);
            _tmpRateAccepted = _tmp_1 != 0;
            final Instant _tmpSyncDate;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSyncDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfSyncDate);
            }
            _tmpSyncDate = DbConverters.INSTANCE.toInstant(_tmp_2);
            _result = new AppRateFact(_tmpRateDate,_tmpAppVersion,_tmpAppUsageCount,_tmpRateAccepted,_tmpSyncDate);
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
  public Flow<Instant> observeUnSyncedOfferToRateApp() {
    // ORDER BY date with LIMIT 1 yields only the oldest offer that is not yet synced.
    final String _sql = "SELECT date FROM OfferToRateApp WHERE synced = 0 ORDER BY date LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"OfferToRateApp"}, new Callable<Instant>() {
      @Override
      public Instant call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Instant _result;
          if (_cursor.moveToFirst()) {
            final Instant _tmp;
            final Long _tmp_1;
            // Column 0 is date, because the query selects that column alone.
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(0);
            }
            _tmp = DbConverters.INSTANCE.toInstant(_tmp_1);
            _result = _tmp;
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

  // Reports no extra type converter classes for this DAO; the conversions above call
  // DbConverters.INSTANCE directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
