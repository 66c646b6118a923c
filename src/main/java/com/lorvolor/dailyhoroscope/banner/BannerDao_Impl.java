/*
 * Stores banner rows in the BannerEntity table of a Room database and exposes them as suspend
 * calls and flows. The constructor prepares one insertion adapter and two reusable update
 * statements on the same RoomDatabase. Each write runs inside a begin, mark-successful, end
 * transaction, so a failure rolls back. Reads map cursor columns by position into BannerEntity or
 * RedirectBanner, converting the type through BannerDbConverters and the two dates through
 * DbConverters. The two flows rerun their query when BannerEntity changes, while getAllBanners
 * reads once and can be cancelled.
 */
package com.lorvolor.dailyhoroscope.banner;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravovel.soltetra.server.Banner.BannerType;
import com.lorvolor.dailyhoroscope.room.DbConverters;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BannerDao_Impl extends BannerDao {
  // Every adapter, statement, transaction and query below goes through this database.
  private final RoomDatabase __db;

  // Binds one BannerEntity to the eight placeholders of the insert and is reused for each element
  // of a list.
  private final EntityInsertionAdapter<BannerEntity> __insertionAdapterOfBannerEntity;

  // Compiled once and handed out through acquire and release, so repeated markSynced calls share
  // one statement instead of recompiling the UPDATE.
  private final SharedSQLiteStatement __preparedStmtOfMarkSynced;

  // Shared the same way as the markSynced statement, but for redirectBanner.
  private final SharedSQLiteStatement __preparedStmtOfRedirectBanner;

  public BannerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBannerEntity = new EntityInsertionAdapter<BannerEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an entity whose id already exists replaces the whole old row. Its
        // syncDate and redirectDate then overwrite any dates set earlier by markSynced or
        // redirectBanner.
        return "INSERT OR REPLACE INTO `BannerEntity` (`id`,`type`,`otherApplicationID`,`firstTextLine`,`secondTextLine`,`downloadLink`,`syncDate`,`redirectDate`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BannerEntity value) {
        // Placeholder indexes 1 to 8 follow the column list in createQuery, so reordering one
        // requires reordering the other.
        stmt.bindLong(1, value.getId());
        // The type is stored as the string BannerDbConverters returns, and a null result stores
        // NULL.
        final String _tmp = BannerDbConverters.INSTANCE.fromBannerType(value.getType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getOtherApplicationID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOtherApplicationID());
        }
        if (value.getFirstTextLine() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFirstTextLine());
        }
        if (value.getSecondTextLine() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSecondTextLine());
        }
        if (value.getDownloadLink() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDownloadLink());
        }
        // Dates are stored as the Long that DbConverters derives from the Instant, or as NULL when
        // it yields null.
        final Long _tmp_1 = DbConverters.INSTANCE.fromInstant(value.getSyncDate());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        final Long _tmp_2 = DbConverters.INSTANCE.fromInstant(value.getRedirectDate());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
      }
    };
    this.__preparedStmtOfMarkSynced = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE BannerEntity SET syncDate = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRedirectBanner = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE BannerEntity SET redirectDate = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert$app_prodGoogleRelease(final List<BannerEntity> banners,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // All banners go in one transaction. If the third of five rows throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back the first two as well.
        __db.beginTransaction();
        try {
          __insertionAdapterOfBannerEntity.insert(banners);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object markSynced(final long id, final Instant syncDate,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Parameters are bound before the transaction begins. The statement is released in
        // finally, so the next caller can acquire it even when the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkSynced.acquire();
        int _argIndex = 1;
        // A null conversion result binds NULL, which clears syncDate for that id.
        final Long _tmp = DbConverters.INSTANCE.fromInstant(syncDate);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          // An id with no matching row updates nothing and does not fail.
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
  public Object redirectBanner(final long id, final Instant redirectDate,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same acquire, bind, transaction and release sequence as markSynced, but on redirectDate.
        // Setting redirectDate drops the banner from observeActualBanners and lets
        // observeRedirectBanners pick it up once it is later than syncDate.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRedirectBanner.acquire();
        int _argIndex = 1;
        final Long _tmp = DbConverters.INSTANCE.fromInstant(redirectDate);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfRedirectBanner.release(_stmt);
        }
      }
    }, continuation);
  }

  // Emits the not-yet-redirected banners of type SOLTETRA and reruns whenever BannerEntity changes.
  // The 'SOLTETRA' literal must equal the string BannerDbConverters writes for that type, or nothing
  // matches.
  @Override
  public Flow<List<BannerEntity>> observeActualBanners() {
    final String _sql = "SELECT id,\n"
            + "        type,\n"
            + "        otherApplicationID, \n"
            + "        firstTextLine, \n"
            + "        secondTextLine, \n"
            + "        downloadLink, \n"
            + "        syncDate, \n"
            + "        redirectDate\n"
            + "        FROM BannerEntity WHERE redirectDate IS NULL AND type = 'SOLTETRA'\n"
            + "    ";
    // Acquired once and reused for every rerun of the flow, so it is released only in finalize,
    // not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"BannerEntity"}, new Callable<List<BannerEntity>>() {
      @Override
      public List<BannerEntity> call() throws Exception {
        // Runs again each time the table is invalidated. No cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Capacity matches the row count, and an empty result yields an empty list, not null.
          final List<BannerEntity> _result = new ArrayList<BannerEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BannerEntity _item;
            final long _tmpId;
            // Column indexes 0 to 7 follow the order of the SELECT list, not names, so changing
            // the SELECT requires changing these indexes.
            _tmpId = _cursor.getLong(0);
            final BannerType _tmpType;
            final String _tmp;
            if (_cursor.isNull(1)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(1);
            }
            _tmpType = BannerDbConverters.INSTANCE.toBannerType(_tmp);
            final String _tmpOtherApplicationID;
            if (_cursor.isNull(2)) {
              _tmpOtherApplicationID = null;
            } else {
              _tmpOtherApplicationID = _cursor.getString(2);
            }
            final String _tmpFirstTextLine;
            if (_cursor.isNull(3)) {
              _tmpFirstTextLine = null;
            } else {
              _tmpFirstTextLine = _cursor.getString(3);
            }
            final String _tmpSecondTextLine;
            if (_cursor.isNull(4)) {
              _tmpSecondTextLine = null;
            } else {
              _tmpSecondTextLine = _cursor.getString(4);
            }
            final String _tmpDownloadLink;
            if (_cursor.isNull(5)) {
              _tmpDownloadLink = null;
            } else {
              _tmpDownloadLink = _cursor.getString(5);
            }
            final Instant _tmpSyncDate;
            final Long _tmp_1;
            if (_cursor.isNull(6)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(6);
            }
            _tmpSyncDate = DbConverters.INSTANCE.toInstant(_tmp_1);
            final Instant _tmpRedirectDate;
            final Long _tmp_2;
            if (_cursor.isNull(7)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(7);
            }
            _tmpRedirectDate = DbConverters.INSTANCE.toInstant(_tmp_2);
            _item = new BannerEntity(_tmpId,_tmpType,_tmpOtherApplicationID,_tmpFirstTextLine,_tmpSecondTextLine,_tmpDownloadLink,_tmpSyncDate,_tmpRedirectDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so that an exception while mapping a row does not leave the cursor
          // open.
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
  public Object getAllBanners(final Continuation<? super List<BannerEntity>> continuation) {
    final String _sql = "SELECT id,\n"
            + "        type,\n"
            + "        otherApplicationID, \n"
            + "        firstTextLine, \n"
            + "        secondTextLine, \n"
            + "        downloadLink, \n"
            + "        syncDate, \n"
            + "        redirectDate\n"
            + "        FROM BannerEntity\n"
            + "    ";
    // This statement serves a single run, so unlike the flows it is released in the finally block
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Cancelling the calling coroutine can abort the query in progress through this signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BannerEntity>>() {
      @Override
      public List<BannerEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final List<BannerEntity> _result = new ArrayList<BannerEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BannerEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(0);
            final BannerType _tmpType;
            final String _tmp;
            if (_cursor.isNull(1)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(1);
            }
            _tmpType = BannerDbConverters.INSTANCE.toBannerType(_tmp);
            final String _tmpOtherApplicationID;
            if (_cursor.isNull(2)) {
              _tmpOtherApplicationID = null;
            } else {
              _tmpOtherApplicationID = _cursor.getString(2);
            }
            final String _tmpFirstTextLine;
            if (_cursor.isNull(3)) {
              _tmpFirstTextLine = null;
            } else {
              _tmpFirstTextLine = _cursor.getString(3);
            }
            final String _tmpSecondTextLine;
            if (_cursor.isNull(4)) {
              _tmpSecondTextLine = null;
            } else {
              _tmpSecondTextLine = _cursor.getString(4);
            }
            final String _tmpDownloadLink;
            if (_cursor.isNull(5)) {
              _tmpDownloadLink = null;
            } else {
              _tmpDownloadLink = _cursor.getString(5);
            }
            final Instant _tmpSyncDate;
            final Long _tmp_1;
            if (_cursor.isNull(6)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(6);
            }
            _tmpSyncDate = DbConverters.INSTANCE.toInstant(_tmp_1);
            final Instant _tmpRedirectDate;
            final Long _tmp_2;
            if (_cursor.isNull(7)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(7);
            }
            _tmpRedirectDate = DbConverters.INSTANCE.toInstant(_tmp_2);
            _item = new BannerEntity(_tmpId,_tmpType,_tmpOtherApplicationID,_tmpFirstTextLine,_tmpSecondTextLine,_tmpDownloadLink,_tmpSyncDate,_tmpRedirectDate);
            _result.add(_item);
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
  public Flow<RedirectBanner> observeRedirectBanners() {
    // Comparing against a NULL syncDate yields NULL, so a banner that was never synced is excluded
    // even when its redirectDate is set.
    final String _sql = "SELECT id,\n"
            + "        redirectDate\n"
            + "        FROM BannerEntity WHERE redirectDate IS NOT NULL AND redirectDate > syncDate\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reruns on every BannerEntity change and emits one RedirectBanner, or null.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"BannerEntity"}, new Callable<RedirectBanner>() {
      @Override
      public RedirectBanner call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final RedirectBanner _result;
          // Only the first row the cursor returns is mapped, and any other matching rows are
          // ignored. With no matching rows the flow emits null.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(0);
            final Instant _tmpRedirectDate;
            final Long _tmp;
            if (_cursor.isNull(1)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(1);
            }
            _tmpRedirectDate = DbConverters.INSTANCE.toInstant(_tmp);
            _result = new RedirectBanner(_tmpId,_tmpRedirectDate);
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
  public Object deleteBanners(final Set<Long> ids, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The SQL is rebuilt per call because the placeholder count equals the set size. For
        // example, ids {4, 9} give IN (?,?), bound to 4 and then 9.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM BannerEntity WHERE id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled directly rather than kept as a shared statement, because its text varies with
        // the set size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : ids) {
          // A null element binds NULL, which never equals an id, so that element deletes nothing.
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

  // Returns an empty list. The converters used above are reached directly through their INSTANCE
  // singletons.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
