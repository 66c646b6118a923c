/*
 * Saves, updates and looks up customer support requests in Room, each write in its own transaction
 * through CoroutinesRoom.execute. Both adapters share __bind for the five entity columns, and the
 * update binds the id a second time for its WHERE clause. A request without a sendDate counts as a
 * draft. Each finder runs once and returns the first row of its query, or null, without watching
 * for later changes.
 */
package com.bravovel.soltetra.customersupport;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorvolor.dailyhoroscope.room.DbConverters;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements CustomerSupportDao over the CustomerSupportRequest table, whose id is AUTOINCREMENT.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomerSupportDao_Impl extends CustomerSupportDao {
  private final RoomDatabase __db;

  // The insert uses OR ABORT, so a conflicting id makes the insert throw and the surrounding
  // transaction roll back instead of replacing the row.
  private final EntityInsertionAdapter<CustomerSupportRequest> __insertionAdapterOfCustomerSupportRequest;

  private final EntityDeletionOrUpdateAdapter<CustomerSupportRequest> __updateAdapterOfCustomerSupportRequest;

  public CustomerSupportDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomerSupportRequest = new EntityInsertionAdapter<CustomerSupportRequest>(__db) {
      @Override
      public String createQuery() {
        // A null id is bound as NULL, and SQLite then assigns the row id itself.
        return "INSERT OR ABORT INTO `CustomerSupportRequest` (`id`,`isConfirmed`,`customerEmail`,`body`,`sendDate`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomerSupportRequest value) {
        __bind(stmt, value);
      }
    };
    this.__updateAdapterOfCustomerSupportRequest = new EntityDeletionOrUpdateAdapter<CustomerSupportRequest>(__db) {
      @Override
      public String createQuery() {
        // Every column, including id, is rewritten from the entity, and the sixth placeholder
        // selects the row by its current id.
        return "UPDATE OR ABORT `CustomerSupportRequest` SET `id` = ?,`isConfirmed` = ?,`customerEmail` = ?,`body` = ?,`sendDate` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomerSupportRequest value) {
        __bind(stmt, value);
        // With a null id, the WHERE clause compares with NULL and matches no row, so the update
        // changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getId());
        }
      }
    };
  }

  // Binds the entity's fields at indexes 1 to 5 in the column order shared by the INSERT and the
  // UPDATE SET lists.
  private static void __bind(SupportSQLiteStatement stmt, CustomerSupportRequest value) {
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, value.getId());
    }
    // isConfirmed is stored as 1 or 0 and read back by testing for non-zero.
    stmt.bindLong(2, value.isConfirmed() ? 1 : 0);
    if (value.getCustomerEmail() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getCustomerEmail());
    }
    if (value.getBody() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getBody());
    }
    // sendDate goes through DbConverters; a null sendDate stays NULL, which is how findDraft
    // recognises a draft.
    final Long _tmp = DbConverters.INSTANCE.fromInstant(value.getSendDate());
    if (_tmp == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindLong(5, _tmp);
    }
  }

  @Override
  public Object save$app_prodGoogleRelease(final CustomerSupportRequest request,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId returns the new row id, which is how a caller learns the id SQLite
          // assigned to a request saved with a null id.
          final long _result = __insertionAdapterOfCustomerSupportRequest.insertAndReturnId(request);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final CustomerSupportRequest request,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the UPDATE for this one request; the count of changed rows is not
          // returned.
          __updateAdapterOfCustomerSupportRequest.handle(request);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object findDraft$app_prodGoogleRelease(
      final Continuation<? super CustomerSupportRequest> continuation) {
    // The query has no ORDER BY, so if several rows have a NULL sendDate, which one is returned is
    // left to SQLite.
    return __findFirst("SELECT * FROM CustomerSupportRequest WHERE sendDate IS NULL", continuation);
  }

  @Override
  public Object findLatestSentRequest(
      final Continuation<? super CustomerSupportRequest> continuation) {
    // Sorting sendDate in descending order and keeping one row gives the request with the largest
    // stored send date.
    return __findFirst("SELECT * FROM CustomerSupportRequest WHERE sendDate IS NOT NULL ORDER BY sendDate DESC LIMIT 1", continuation);
  }

  // Runs a query that takes no arguments and maps its first row. The cancellation signal lets a
  // cancelled coroutine abort the database query. The statement is acquired per call and released
  // after the cursor closes, whether or not mapping succeeds.
  private Object __findFirst(final String _sql,
      final Continuation<? super CustomerSupportRequest> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CustomerSupportRequest>() {
      @Override
      public CustomerSupportRequest call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "isConfirmed");
          final int _cursorIndexOfCustomerEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "customerEmail");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfSendDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sendDate");
          final CustomerSupportRequest _result;
          // Only the first row is read; an empty result returns null.
          if (_cursor.moveToFirst()) {
            final Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
            final String _tmpCustomerEmail = _cursor.isNull(_cursorIndexOfCustomerEmail) ? null : _cursor.getString(_cursorIndexOfCustomerEmail);
            final String _tmpBody = _cursor.isNull(_cursorIndexOfBody) ? null : _cursor.getString(_cursorIndexOfBody);
            // sendDate is read as a nullable long so that NULL converts back to a null Instant
            // rather than 0.
            final Long _tmp = _cursor.isNull(_cursorIndexOfSendDate) ? null : _cursor.getLong(_cursorIndexOfSendDate);
            _result = new CustomerSupportRequest(_tmpId, _cursor.getInt(_cursorIndexOfIsConfirmed) != 0, _tmpCustomerEmail, _tmpBody, DbConverters.INSTANCE.toInstant(_tmp));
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

  // Returns no converter classes, since DbConverters is used through its singleton instance.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
