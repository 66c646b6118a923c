/*
 * Implements CustomerProfileDao over Room's CustomerProfile table. Suspend methods write through
 * reusable prepared UPDATE statements, while get and four Flow observers read the first row back
 * into CustomerProfile, CustomerDetails or URI values. None of the UPDATEs has a WHERE clause, so
 * each write touches every row, and every read looks only at the first row the cursor returns. Two
 * flag columns, syncedByDetails and syncedByAvatar, tie the methods into a sync cycle: local
 * writes can set them to 0, the observeUnSync flows then emit the pending data, and
 * markSyncedDetails or markSyncedAvatar set them back to 1 so those flows emit null. Gender,
 * dates, times, country and URIs are converted in both directions by DbConverters and
 * CountryDbConverters.
 */
package com.lorvolor.dailyhoroscope.customer;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.soltetra.android.yodhapickers.Country;

import com.bravovel.soltetra.Gender;
import com.lorvolor.dailyhoroscope.room.DbConverters;

import java.net.URI;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Each write method pairs one prepared statement field with a Callable that binds its arguments,
 * runs the UPDATE inside a database transaction and then hands the statement back. Each read
 * method builds a fresh query and maps the cursor column by column.
 */
public final class CustomerProfileDao_Impl extends CustomerProfileDao {
  /**
   * Database handle shared by every statement, query and Flow below. Writes open their own
   * transactions on it and reads query through it.
   */
  private final RoomDatabase __db;

  /**
   * Reusable UPDATE that writes all user-entered profile and place columns plus syncedByDetails;
   * only innerUpdateLocal uses it.
   */
  private final SharedSQLiteStatement __preparedStmtOfInnerUpdateLocal;

  /**
   * Reusable UPDATE for the nine columns written by updateFromServer, including customerId but
   * none of the place columns.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFromServer;

  /**
   * Reusable UPDATE that changes only customerId.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateOnlyTechnicalInfo;

  /**
   * Reusable UPDATE that stores a new avatar and flags it as not yet synced.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAvatar;

  /**
   * Reusable UPDATE that sets syncedByDetails to 1; takes no arguments.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkSyncedDetails;

  /**
   * Reusable UPDATE that sets syncedByAvatar to 1; takes no arguments.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkSyncedAvatar;

  /**
   * Reusable UPDATE that blanks the profile and sets both sync flags to 1; takes no arguments.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearProfile;

  /**
   * Only wraps each SQL string in a SharedSQLiteStatement. createQuery is asked for the text when
   * a statement is first acquired and compiled, so no database work happens here, and an SQL error
   * would surface at the first acquire rather than in this constructor.
   */
  public CustomerProfileDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfInnerUpdateLocal = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Twenty-one placeholders in this exact column order. innerUpdateLocal binds by position,
        // so moving a SET line here without moving the matching bind would write values into the
        // wrong columns. There is no WHERE clause, so every row is updated, and customerId,
        // customerAvatar and syncedByAvatar keep their current values.
        final String _query = "\n"
                + "            UPDATE CustomerProfile \n"
                + "            SET \n"
                + "                name = ?, \n"
                + "                gender = ?, \n"
                + "                birthDate = ?, \n"
                + "                birthTime = ?, \n"
                + "                country = ?, \n"
                + "                cityAndState = ?, \n"
                + "                userTypedBirthLocation = ?, \n"
                + "                accuracy = ?, \n"
                + "                syncedByDetails = ?, \n"
                + "                sourceService = ?, \n"
                + "                sourceServiceLocationID = ?, \n"
                + "                latitude = ?, \n"
                + "                longitude = ?, \n"
                + "                userViewed = ?, \n"
                + "                fullNormalizedAddress = ?, \n"
                + "                engFullNormalizedAddress = ?, \n"
                + "                parsedCountry = ?, \n"
                + "                parsedRegion = ?, \n"
                + "                parsedSubRegion = ?, \n"
                + "                parsedCity = ?, \n"
                + "                parsedSubCity = ?\n"
                + "                ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFromServer = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Nine placeholders in this order: name, gender, birthDate, birthTime, accuracy, country,
        // cityAndState, customerId, syncedByDetails. userTypedBirthLocation, the place columns,
        // the avatar and syncedByAvatar keep their current values.
        final String _query = "UPDATE CustomerProfile SET name = ?, gender = ?, birthDate = ?, birthTime = ?, accuracy = ?, country = ?, cityAndState = ?, customerId = ?, syncedByDetails = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOnlyTechnicalInfo = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Single placeholder; a null customerId binds SQL NULL and so clears the id on every row.
        final String _query = "UPDATE CustomerProfile SET customerId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAvatar = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The avatar is the only placeholder. syncedByAvatar = 0 is a literal, so any avatar
        // change, including a null one, resets the avatar flag to pending.
        final String _query = "UPDATE CustomerProfile SET customerAvatar = ?, syncedByAvatar = 0";
        return _query;
      }
    };
    this.__preparedStmtOfMarkSyncedDetails = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Literal 1 with no placeholder. Once it has run, observeUnSyncDetails finds no row with
        // syncedByDetails = 0 and emits null.
        final String _query = "UPDATE CustomerProfile SET syncedByDetails = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkSyncedAvatar = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Literal 1 with no placeholder. Once it has run, no row passes observeUnSyncAvatar's
        // filter and that flow emits null.
        final String _query = "UPDATE CustomerProfile SET syncedByAvatar = 1";
        return _query;
      }
    };
    this.__preparedStmtOfClearProfile = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Nulls every data column but leaves syntheticId alone, so the row itself stays in the
        // table. accuracy is set to 1 rather than NULL, and both sync flags are set to 1 so that
        // neither observeUnSync flow reports the blanked values as pending.
        final String _query = "\n"
                + "            UPDATE CustomerProfile \n"
                + "            SET \n"
                + "                customerAvatar = NULL,\n"
                + "                customerId = NULL,\n"
                + "                name = NULL, \n"
                + "                gender = NULL, \n"
                + "                birthDate = NULL, \n"
                + "                birthTime = NULL, \n"
                + "                country = NULL, \n"
                + "                cityAndState = NULL, \n"
                + "                userTypedBirthLocation = NULL, \n"
                + "                accuracy = 1, \n"
                + "                syncedByDetails = 1, \n"
                + "                syncedByAvatar = 1,\n"
                + "                sourceService = NULL, \n"
                + "                sourceServiceLocationID = NULL, \n"
                + "                latitude = NULL, \n"
                + "                longitude = NULL, \n"
                + "                userViewed = NULL, \n"
                + "                fullNormalizedAddress = NULL, \n"
                + "                engFullNormalizedAddress = NULL, \n"
                + "                parsedCountry = NULL, \n"
                + "                parsedRegion = NULL, \n"
                + "                parsedSubRegion = NULL, \n"
                + "                parsedCity = NULL, \n"
                + "                parsedSubCity = NULL\n"
                + "                ";
        return _query;
      }
    };
  }

  /**
   * Writes the locally edited profile and place fields in one statement and sets syncedByDetails
   * to the given flag, then resumes the continuation with Unit. The parameter order differs from
   * the SQL: syncedByDetails is the last parameter but fills the ninth placeholder, right after
   * accuracy in the eighth.
   */
  @Override
  public Object innerUpdateLocal(final String name, final Gender gender, final LocalDate birthDate,
      final LocalTime birthTime, final Country country, final String cityAndState,
      final String userTypedBirthLocation, final boolean accuracy, final String sourceService,
      final String sourceServiceLocationID, final Double latitude, final Double longitude,
      final String userViewed, final String fullNormalizedAddress,
      final String engFullNormalizedAddress, final String parsedCountry, final String parsedRegion,
      final String parsedSubRegion, final String parsedCity, final String parsedSubCity,
      final boolean syncedByDetails, final Continuation<? super Unit> $completion) {
    // The true flag makes Room run the Callable as transactional work on its transaction
    // dispatcher. The suspend call resumes $completion with the Callable's result or rethrows its
    // exception.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire returns the shared compiled statement, or a newly compiled one if another caller
        // holds it. It must be handed back with release in the finally block below; otherwise the
        // shared statement stays locked and every later call compiles a new one.
        final SupportSQLiteStatement _stmt = __preparedStmtOfInnerUpdateLocal.acquire();
        // Placeholders are 1-based, and each index below must follow the SET order of the query,
        // not the parameter order.
        int _argIndex = 1;
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, name);
        }
        _argIndex = 2;
        // Gender is turned into text by DbConverters, and a null result is bound as SQL NULL
        // instead of being passed to bindString.
        final String _tmp = DbConverters.INSTANCE.toGender(gender);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 3;
        // Dates and times are stored as text from DbConverters; the readers turn them back with
        // toLocalDate and toLocalTime.
        final String _tmp_1 = DbConverters.INSTANCE.fromLocalDate(birthDate);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        _argIndex = 4;
        final String _tmp_2 = DbConverters.INSTANCE.fromLocalTime(birthTime);
        if (_tmp_2 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_2);
        }
        _argIndex = 5;
        // Country is converted by CountryDbConverters rather than DbConverters and is stored as
        // text.
        final String _tmp_3 = CountryDbConverters.INSTANCE.toCountry(country);
        if (_tmp_3 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_3);
        }
        _argIndex = 6;
        if (cityAndState == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, cityAndState);
        }
        _argIndex = 7;
        if (userTypedBirthLocation == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userTypedBirthLocation);
        }
        _argIndex = 8;
        // SQLite has no boolean type, so flags are bound as 1 or 0. Readers treat any non-zero
        // value as true.
        final int _tmp_4 = accuracy ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_4);
        // Index 9 holds syncedByDetails even though it is the method's last parameter, because the
        // SET list places it right after accuracy.
        _argIndex = 9;
        final int _tmp_5 = syncedByDetails ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_5);
        _argIndex = 10;
        if (sourceService == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sourceService);
        }
        _argIndex = 11;
        if (sourceServiceLocationID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sourceServiceLocationID);
        }
        _argIndex = 12;
        // Boxed Double lets a missing coordinate be stored as NULL. The readers below read
        // coordinates back as primitive doubles with no null check.
        if (latitude == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindDouble(_argIndex, latitude);
        }
        _argIndex = 13;
        if (longitude == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindDouble(_argIndex, longitude);
        }
        _argIndex = 14;
        if (userViewed == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userViewed);
        }
        _argIndex = 15;
        if (fullNormalizedAddress == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, fullNormalizedAddress);
        }
        _argIndex = 16;
        if (engFullNormalizedAddress == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, engFullNormalizedAddress);
        }
        _argIndex = 17;
        if (parsedCountry == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, parsedCountry);
        }
        _argIndex = 18;
        if (parsedRegion == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, parsedRegion);
        }
        _argIndex = 19;
        if (parsedSubRegion == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, parsedSubRegion);
        }
        _argIndex = 20;
        if (parsedCity == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, parsedCity);
        }
        _argIndex = 21;
        if (parsedSubCity == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, parsedSubCity);
        }
        // The update runs between beginTransaction and endTransaction. If executeUpdateDelete
        // throws, setTransactionSuccessful is skipped and endTransaction rolls the change back.
        __db.beginTransaction();
        try {
          // The affected-row count is discarded. With no WHERE clause it equals the number of rows
          // in the table, and zero rows is not treated as an error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction runs before release, so the statement is returned only after the
          // transaction is closed; both steps run on success and on failure.
          __db.endTransaction();
          __preparedStmtOfInnerUpdateLocal.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Overwrites the profile with the given values, including customerId, and sets syncedByDetails
   * to the given flag. Place details, userTypedBirthLocation and the avatar are not touched, so
   * earlier place data survives this call.
   */
  @Override
  public Object updateFromServer(final String name, final Gender gender, final LocalDate birthDate,
      final LocalTime birthTime, final boolean accuracy, final Country country,
      final String cityAndState, final Long customerId, final boolean syncedByDetails,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFromServer.acquire();
        int _argIndex = 1;
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, name);
        }
        _argIndex = 2;
        final String _tmp = DbConverters.INSTANCE.toGender(gender);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 3;
        final String _tmp_1 = DbConverters.INSTANCE.fromLocalDate(birthDate);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        _argIndex = 4;
        final String _tmp_2 = DbConverters.INSTANCE.fromLocalTime(birthTime);
        if (_tmp_2 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_2);
        }
        _argIndex = 5;
        // Here accuracy fills placeholder 5 and country fills 6, the reverse of innerUpdateLocal,
        // because the two SET lists are ordered differently.
        final int _tmp_3 = accuracy ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_3);
        _argIndex = 6;
        final String _tmp_4 = CountryDbConverters.INSTANCE.toCountry(country);
        if (_tmp_4 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_4);
        }
        _argIndex = 7;
        if (cityAndState == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, cityAndState);
        }
        _argIndex = 8;
        // A null customerId binds NULL and clears the stored id.
        if (customerId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, customerId);
        }
        _argIndex = 9;
        final int _tmp_5 = syncedByDetails ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_5);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateFromServer.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Replaces only customerId on every row and leaves profile data and both sync flags as they are.
   * Room still counts it as a write to CustomerProfile, so the observing flows run their queries
   * again.
   */
  @Override
  public Object updateOnlyTechnicalInfo(final Long customerId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOnlyTechnicalInfo.acquire();
        int _argIndex = 1;
        // A null id binds NULL, which clears customerId.
        if (customerId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, customerId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateOnlyTechnicalInfo.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Stores a new avatar URI and, through the literal in the query, marks it unsynced. Passing null
   * stores NULL, which observeUnSyncAvatar's IS NOT NULL filter then excludes, so a cleared avatar
   * is never reported as pending.
   */
  @Override
  public Object updateAvatar(final URI avatarUri, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAvatar.acquire();
        int _argIndex = 1;
        // The URI is stored as text from DbConverters.fromUri; a null result binds NULL.
        final String _tmp = DbConverters.INSTANCE.fromUri(avatarUri);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateAvatar.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Sets syncedByDetails to 1 on every row, which makes observeUnSyncDetails emit null. A later
   * innerUpdateLocal or updateFromServer call with syncedByDetails false makes the details pending
   * again.
   */
  @Override
  public Object markSyncedDetails(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkSyncedDetails.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfMarkSyncedDetails.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Sets syncedByAvatar to 1 on every row, which makes observeUnSyncAvatar emit null until
   * updateAvatar stores a non-null avatar again.
   */
  @Override
  public Object markSyncedAvatar(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkSyncedAvatar.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfMarkSyncedAvatar.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Blanks the stored profile in place instead of deleting the row. If a row existed, get and
   * observe keep finding it afterwards rather than returning null.
   */
  @Override
  public Object clearProfile(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearProfile.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearProfile.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * One-shot read of the whole first row, resumed with null when the table is empty. The outer
   * profile is always built when a row exists. Its CustomerDetails and the nested
   * CustomerPlaceDetails are built only when at least one of their own columns is non-null.
   */
  @Override
  public Object get(final Continuation<? super CustomerProfile> $completion) {
    final String _sql = "SELECT * FROM CustomerProfile";
    // RoomSQLiteQuery objects come from a shared pool. This one binds no arguments and goes back
    // to the pool in the finally block, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Ties the running query to the calling coroutine, so cancelling the coroutine can cancel the
    // query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks a plain read rather than a transaction, so Room runs it on its query dispatcher.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CustomerProfile>() {
      @Override
      @Nullable
      public CustomerProfile call() throws Exception {
        // The false argument tells DBUtil not to copy the cursor into memory, so the cursor stays
        // open until the finally block closes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Column positions are looked up by name because the query uses SELECT *.
          // getColumnIndexOrThrow throws if any of these 25 columns is missing, so a changed
          // schema fails here instead of yielding partial data.
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
          final int _cursorIndexOfCustomerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "customerAvatar");
          final int _cursorIndexOfSyncedByAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedByAvatar");
          final int _cursorIndexOfSyncedByDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedByDetails");
          final int _cursorIndexOfSyntheticId = CursorUtil.getColumnIndexOrThrow(_cursor, "syntheticId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
          final int _cursorIndexOfBirthTime = CursorUtil.getColumnIndexOrThrow(_cursor, "birthTime");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCityAndState = CursorUtil.getColumnIndexOrThrow(_cursor, "cityAndState");
          final int _cursorIndexOfUserTypedBirthLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "userTypedBirthLocation");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final int _cursorIndexOfSourceService = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceService");
          final int _cursorIndexOfSourceServiceLocationID = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceServiceLocationID");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfUserViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "userViewed");
          final int _cursorIndexOfFullNormalizedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "fullNormalizedAddress");
          final int _cursorIndexOfEngFullNormalizedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "engFullNormalizedAddress");
          final int _cursorIndexOfParsedCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "parsedCountry");
          final int _cursorIndexOfParsedRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "parsedRegion");
          final int _cursorIndexOfParsedSubRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "parsedSubRegion");
          final int _cursorIndexOfParsedCity = CursorUtil.getColumnIndexOrThrow(_cursor, "parsedCity");
          final int _cursorIndexOfParsedSubCity = CursorUtil.getColumnIndexOrThrow(_cursor, "parsedSubCity");
          final CustomerProfile _result;
          // Only the first row is read. An empty table yields null, and any further rows are
          // ignored.
          if (_cursor.moveToFirst()) {
            final Long _tmpCustomerId;
            // customerId is nullable, so a NULL column stays a null Long instead of being read as
            // a number.
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _tmpCustomerId = null;
            } else {
              _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
            }
            final URI _tmpCustomerAvatar;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCustomerAvatar)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCustomerAvatar);
            }
            // toUri receives null for a NULL column, and its result becomes the profile's avatar.
            _tmpCustomerAvatar = DbConverters.INSTANCE.toUri(_tmp);
            final boolean _tmpSyncedByAvatar;
            final int _tmp_1;
            // Sync flags are read with getInt, and any non-zero value counts as true; after
            // clearProfile both read as true.
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncedByAvatar);
            _tmpSyncedByAvatar = _tmp_1 != 0;
            final boolean _tmpSyncedByDetails;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSyncedByDetails);
            _tmpSyncedByDetails = _tmp_2 != 0;
            final long _tmpSyntheticId;
            // syntheticId is read as a primitive long with no null check.
            _tmpSyntheticId = _cursor.getLong(_cursorIndexOfSyntheticId);
            final CustomerDetails _tmpCustomer;
            final boolean _tmp_3;
            // CustomerDetails is built only if at least one of its 20 columns, name through
            // parsedSubCity, is non-null. Each boolean in this chain stays true only while every
            // column so far is NULL, and the first non-null column makes all later steps false
            // without reading them. Example: name and gender NULL but birthDate set gives _tmp_3
            // true, _tmp_4 false, and every later step false.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmp_3 = _cursor.isNull(_cursorIndexOfGender);
            } else {
              _tmp_3 = false;
            }
            final boolean _tmp_4;
            if (_tmp_3) {
              _tmp_4 = _cursor.isNull(_cursorIndexOfBirthDate);
            } else {
              _tmp_4 = false;
            }
            final boolean _tmp_5;
            if (_tmp_4) {
              _tmp_5 = _cursor.isNull(_cursorIndexOfBirthTime);
            } else {
              _tmp_5 = false;
            }
            final boolean _tmp_6;
            if (_tmp_5) {
              _tmp_6 = _cursor.isNull(_cursorIndexOfCountry);
            } else {
              _tmp_6 = false;
            }
            final boolean _tmp_7;
            if (_tmp_6) {
              _tmp_7 = _cursor.isNull(_cursorIndexOfCityAndState);
            } else {
              _tmp_7 = false;
            }
            final boolean _tmp_8;
            if (_tmp_7) {
              _tmp_8 = _cursor.isNull(_cursorIndexOfUserTypedBirthLocation);
            } else {
              _tmp_8 = false;
            }
            final boolean _tmp_9;
            if (_tmp_8) {
              // accuracy is tested like the other columns. Because clearProfile writes accuracy =
              // 1, a blanked row stops here with false, so the result still carries a
              // CustomerDetails whose fields are null and whose accuracy is true; its place is
              // null because all place columns are NULL.
              _tmp_9 = _cursor.isNull(_cursorIndexOfAccuracy);
            } else {
              _tmp_9 = false;
            }
            final boolean _tmp_10;
            if (_tmp_9) {
              _tmp_10 = _cursor.isNull(_cursorIndexOfSourceService);
            } else {
              _tmp_10 = false;
            }
            final boolean _tmp_11;
            if (_tmp_10) {
              _tmp_11 = _cursor.isNull(_cursorIndexOfSourceServiceLocationID);
            } else {
              _tmp_11 = false;
            }
            final boolean _tmp_12;
            if (_tmp_11) {
              _tmp_12 = _cursor.isNull(_cursorIndexOfLatitude);
            } else {
              _tmp_12 = false;
            }
            final boolean _tmp_13;
            if (_tmp_12) {
              _tmp_13 = _cursor.isNull(_cursorIndexOfLongitude);
            } else {
              _tmp_13 = false;
            }
            final boolean _tmp_14;
            if (_tmp_13) {
              _tmp_14 = _cursor.isNull(_cursorIndexOfUserViewed);
            } else {
              _tmp_14 = false;
            }
            final boolean _tmp_15;
            if (_tmp_14) {
              _tmp_15 = _cursor.isNull(_cursorIndexOfFullNormalizedAddress);
            } else {
              _tmp_15 = false;
            }
            final boolean _tmp_16;
            if (_tmp_15) {
              _tmp_16 = _cursor.isNull(_cursorIndexOfEngFullNormalizedAddress);
            } else {
              _tmp_16 = false;
            }
            final boolean _tmp_17;
            if (_tmp_16) {
              _tmp_17 = _cursor.isNull(_cursorIndexOfParsedCountry);
            } else {
              _tmp_17 = false;
            }
            final boolean _tmp_18;
            if (_tmp_17) {
              _tmp_18 = _cursor.isNull(_cursorIndexOfParsedRegion);
            } else {
              _tmp_18 = false;
            }
            final boolean _tmp_19;
            if (_tmp_18) {
              _tmp_19 = _cursor.isNull(_cursorIndexOfParsedSubRegion);
            } else {
              _tmp_19 = false;
            }
            final boolean _tmp_20;
            if (_tmp_19) {
              _tmp_20 = _cursor.isNull(_cursorIndexOfParsedCity);
            } else {
              _tmp_20 = false;
            }
            final boolean _tmp_21;
            if (_tmp_20) {
              _tmp_21 = _cursor.isNull(_cursorIndexOfParsedSubCity);
            } else {
              _tmp_21 = false;
            }
            // True only when all 20 detail columns are NULL; in that case the profile carries no
            // CustomerDetails.
            if (_tmp_21) {
              _tmpCustomer = null;
            } else {
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final Gender _tmpGender;
              final String _tmp_22;
              if (_cursor.isNull(_cursorIndexOfGender)) {
                _tmp_22 = null;
              } else {
                _tmp_22 = _cursor.getString(_cursorIndexOfGender);
              }
              // The gender, date, time and country columns are turned back into objects by the
              // matching converters, each of which gets null for a NULL column.
              _tmpGender = DbConverters.INSTANCE.fromGender(_tmp_22);
              final LocalDate _tmpBirthDate;
              final String _tmp_23;
              if (_cursor.isNull(_cursorIndexOfBirthDate)) {
                _tmp_23 = null;
              } else {
                _tmp_23 = _cursor.getString(_cursorIndexOfBirthDate);
              }
              _tmpBirthDate = DbConverters.INSTANCE.toLocalDate(_tmp_23);
              final LocalTime _tmpBirthTime;
              final String _tmp_24;
              if (_cursor.isNull(_cursorIndexOfBirthTime)) {
                _tmp_24 = null;
              } else {
                _tmp_24 = _cursor.getString(_cursorIndexOfBirthTime);
              }
              _tmpBirthTime = DbConverters.INSTANCE.toLocalTime(_tmp_24);
              final Country _tmpCountry;
              final String _tmp_25;
              if (_cursor.isNull(_cursorIndexOfCountry)) {
                _tmp_25 = null;
              } else {
                _tmp_25 = _cursor.getString(_cursorIndexOfCountry);
              }
              _tmpCountry = CountryDbConverters.INSTANCE.fromCountry(_tmp_25);
              final String _tmpCityAndState;
              if (_cursor.isNull(_cursorIndexOfCityAndState)) {
                _tmpCityAndState = null;
              } else {
                _tmpCityAndState = _cursor.getString(_cursorIndexOfCityAndState);
              }
              final String _tmpUserTypedBirthLocation;
              if (_cursor.isNull(_cursorIndexOfUserTypedBirthLocation)) {
                _tmpUserTypedBirthLocation = null;
              } else {
                _tmpUserTypedBirthLocation = _cursor.getString(_cursorIndexOfUserTypedBirthLocation);
              }
              final boolean _tmpAccuracy;
              final int _tmp_26;
              // accuracy is read with getInt and no null check, and any non-zero value means true.
              _tmp_26 = _cursor.getInt(_cursorIndexOfAccuracy);
              _tmpAccuracy = _tmp_26 != 0;
              final CustomerPlaceDetails _tmpPlace;
              final boolean _tmp_27;
              // The same all-NULL test, limited to the 12 place columns sourceService through
              // parsedSubCity, decides whether the details carry a CustomerPlaceDetails. Example:
              // if only latitude is set, _tmp_27 is true, _tmp_28 becomes false, and a place is
              // built whose other text fields are null.
              if (_cursor.isNull(_cursorIndexOfSourceService)) {
                _tmp_27 = _cursor.isNull(_cursorIndexOfSourceServiceLocationID);
              } else {
                _tmp_27 = false;
              }
              final boolean _tmp_28;
              if (_tmp_27) {
                _tmp_28 = _cursor.isNull(_cursorIndexOfLatitude);
              } else {
                _tmp_28 = false;
              }
              final boolean _tmp_29;
              if (_tmp_28) {
                _tmp_29 = _cursor.isNull(_cursorIndexOfLongitude);
              } else {
                _tmp_29 = false;
              }
              final boolean _tmp_30;
              if (_tmp_29) {
                _tmp_30 = _cursor.isNull(_cursorIndexOfUserViewed);
              } else {
                _tmp_30 = false;
              }
              final boolean _tmp_31;
              if (_tmp_30) {
                _tmp_31 = _cursor.isNull(_cursorIndexOfFullNormalizedAddress);
              } else {
                _tmp_31 = false;
              }
              final boolean _tmp_32;
              if (_tmp_31) {
                _tmp_32 = _cursor.isNull(_cursorIndexOfEngFullNormalizedAddress);
              } else {
                _tmp_32 = false;
              }
              final boolean _tmp_33;
              if (_tmp_32) {
                _tmp_33 = _cursor.isNull(_cursorIndexOfParsedCountry);
              } else {
                _tmp_33 = false;
              }
              final boolean _tmp_34;
              if (_tmp_33) {
                _tmp_34 = _cursor.isNull(_cursorIndexOfParsedRegion);
              } else {
                _tmp_34 = false;
              }
              final boolean _tmp_35;
              if (_tmp_34) {
                _tmp_35 = _cursor.isNull(_cursorIndexOfParsedSubRegion);
              } else {
                _tmp_35 = false;
              }
              final boolean _tmp_36;
              if (_tmp_35) {
                _tmp_36 = _cursor.isNull(_cursorIndexOfParsedCity);
              } else {
                _tmp_36 = false;
              }
              final boolean _tmp_37;
              if (_tmp_36) {
                _tmp_37 = _cursor.isNull(_cursorIndexOfParsedSubCity);
              } else {
                _tmp_37 = false;
              }
              if (_tmp_37) {
                _tmpPlace = null;
              } else {
                final String _tmpSourceService;
                if (_cursor.isNull(_cursorIndexOfSourceService)) {
                  _tmpSourceService = null;
                } else {
                  _tmpSourceService = _cursor.getString(_cursorIndexOfSourceService);
                }
                final String _tmpSourceServiceLocationID;
                if (_cursor.isNull(_cursorIndexOfSourceServiceLocationID)) {
                  _tmpSourceServiceLocationID = null;
                } else {
                  _tmpSourceServiceLocationID = _cursor.getString(_cursorIndexOfSourceServiceLocationID);
                }
                final double _tmpLatitude;
                // Latitude and longitude are read as primitive doubles with no null check, unlike
                // the nullable text fields around them.
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                final String _tmpUserViewed;
                if (_cursor.isNull(_cursorIndexOfUserViewed)) {
                  _tmpUserViewed = null;
                } else {
                  _tmpUserViewed = _cursor.getString(_cursorIndexOfUserViewed);
                }
                final String _tmpFullNormalizedAddress;
                if (_cursor.isNull(_cursorIndexOfFullNormalizedAddress)) {
                  _tmpFullNormalizedAddress = null;
                } else {
                  _tmpFullNormalizedAddress = _cursor.getString(_cursorIndexOfFullNormalizedAddress);
                }
                final String _tmpEngFullNormalizedAddress;
                if (_cursor.isNull(_cursorIndexOfEngFullNormalizedAddress)) {
                  _tmpEngFullNormalizedAddress = null;
                } else {
                  _tmpEngFullNormalizedAddress = _cursor.getString(_cursorIndexOfEngFullNormalizedAddress);
                }
                final String _tmpParsedCountry;
                if (_cursor.isNull(_cursorIndexOfParsedCountry)) {
                  _tmpParsedCountry = null;
                } else {
                  _tmpParsedCountry = _cursor.getString(_cursorIndexOfParsedCountry);
                }
                final String _tmpParsedRegion;
                if (_cursor.isNull(_cursorIndexOfParsedRegion)) {
                  _tmpParsedRegion = null;
                } else {
                  _tmpParsedRegion = _cursor.getString(_cursorIndexOfParsedRegion);
                }
                final String _tmpParsedSubRegion;
                if (_cursor.isNull(_cursorIndexOfParsedSubRegion)) {
                  _tmpParsedSubRegion = null;
                } else {
                  _tmpParsedSubRegion = _cursor.getString(_cursorIndexOfParsedSubRegion);
                }
                final String _tmpParsedCity;
                if (_cursor.isNull(_cursorIndexOfParsedCity)) {
                  _tmpParsedCity = null;
                } else {
                  _tmpParsedCity = _cursor.getString(_cursorIndexOfParsedCity);
                }
                final String _tmpParsedSubCity;
                if (_cursor.isNull(_cursorIndexOfParsedSubCity)) {
                  _tmpParsedSubCity = null;
                } else {
                  _tmpParsedSubCity = _cursor.getString(_cursorIndexOfParsedSubCity);
                }
                // The argument order must match the CustomerPlaceDetails constructor: the two
                // source fields, the two coordinates, userViewed, the two full addresses, then the
                // parsed parts from country down to sub-city.
                _tmpPlace = new CustomerPlaceDetails(_tmpSourceService,_tmpSourceServiceLocationID,_tmpLatitude,_tmpLongitude,_tmpUserViewed,_tmpFullNormalizedAddress,_tmpEngFullNormalizedAddress,_tmpParsedCountry,_tmpParsedRegion,_tmpParsedSubRegion,_tmpParsedCity,_tmpParsedSubCity);
              }
              // The place may be null here even though the details object itself exists.
              _tmpCustomer = new CustomerDetails(_tmpName,_tmpGender,_tmpBirthDate,_tmpBirthTime,_tmpCountry,_tmpCityAndState,_tmpUserTypedBirthLocation,_tmpAccuracy,_tmpPlace);
            }
            // A present row always yields a profile; only its details, and within them the place,
            // may be null.
            _result = new CustomerProfile(_tmpCustomer,_tmpCustomerId,_tmpCustomerAvatar,_tmpSyncedByAvatar,_tmpSyncedByDetails,_tmpSyntheticId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released on every path, including when a
          // column lookup throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Emits the stored avatar when collected and again after every change to CustomerProfile. It
   * emits null when the table is empty, and for a NULL avatar it emits whatever toUri returns for
   * null.
   */
  @Override
  public Flow<URI> observeAvatarUri() {
    final String _sql = "SELECT customerAvatar FROM CustomerProfile";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlow runs the Callable once on collection and again whenever Room's invalidation
    // tracker reports a write to the listed table. Any write from this DAO therefore causes a new
    // query, even one that changes other columns.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"CustomerProfile"}, new Callable<URI>() {
      @Override
      @Nullable
      public URI call() throws Exception {
        // No cancellation signal is passed here, unlike in get.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final URI _result;
          if (_cursor.moveToFirst()) {
            final String _tmp;
            // Column 0 is customerAvatar, the only column selected.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _result = DbConverters.INSTANCE.toUri(_tmp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same pooled query serves every emission, so it cannot be released after a single call;
      // it goes back to the pool only when the Callable is finalized by the garbage collector.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Live form of get: the same SELECT * mapping, run again after every write to CustomerProfile
   * and emitting null while the table is empty.
   */
  @Override
  public Flow<CustomerProfile> observe() {
    final String _sql = "SELECT * FROM CustomerProfile";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"CustomerProfile"}, new Callable<CustomerProfile>() {
      @Override
      @Nullable
      public CustomerProfile call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved again on each emission because each run gets a new cursor.
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
          final int _cursorIndexOfCustomerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "customerAvatar");
          final int _cursorIndexOfSyncedByAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedByAvatar");
          final int _cursorIndexOfSyncedByDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedByDetails");
          final int _cursorIndexOfSyntheticId = CursorUtil.getColumnIndexOrThrow(_cursor, "syntheticId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
          final int _cursorIndexOfBirthTime = CursorUtil.getColumnIndexOrThrow(_cursor, "birthTime");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCityAndState = CursorUtil.getColumnIndexOrThrow(_cursor, "cityAndState");
          final int _cursorIndexOfUserTypedBirthLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "userTypedBirthLocation");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final int _cursorIndexOfSourceService = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceService");
          final int _cursorIndexOfSourceServiceLocationID = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceServiceLocationID");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfUserViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "userViewed");
          final int _cursorIndexOfFullNormalizedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "fullNormalizedAddress");
          final int _cursorIndexOfEngFullNormalizedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "engFullNormalizedAddress");
          final int _cursorIndexOfParsedCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "parsedCountry");
          final int _cursorIndexOfParsedRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "parsedRegion");
          final int _cursorIndexOfParsedSubRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "parsedSubRegion");
          final int _cursorIndexOfParsedCity = CursorUtil.getColumnIndexOrThrow(_cursor, "parsedCity");
          final int _cursorIndexOfParsedSubCity = CursorUtil.getColumnIndexOrThrow(_cursor, "parsedSubCity");
          final CustomerProfile _result;
          if (_cursor.moveToFirst()) {
            final Long _tmpCustomerId;
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _tmpCustomerId = null;
            } else {
              _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
            }
            final URI _tmpCustomerAvatar;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCustomerAvatar)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCustomerAvatar);
            }
            _tmpCustomerAvatar = DbConverters.INSTANCE.toUri(_tmp);
            final boolean _tmpSyncedByAvatar;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncedByAvatar);
            _tmpSyncedByAvatar = _tmp_1 != 0;
            final boolean _tmpSyncedByDetails;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSyncedByDetails);
            _tmpSyncedByDetails = _tmp_2 != 0;
            final long _tmpSyntheticId;
            _tmpSyntheticId = _cursor.getLong(_cursorIndexOfSyntheticId);
            final CustomerDetails _tmpCustomer;
            // The same 20-column all-NULL test as in get; a row blanked by clearProfile still
            // yields CustomerDetails because its accuracy is 1.
            final boolean _tmp_3;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmp_3 = _cursor.isNull(_cursorIndexOfGender);
            } else {
              _tmp_3 = false;
            }
            final boolean _tmp_4;
            if (_tmp_3) {
              _tmp_4 = _cursor.isNull(_cursorIndexOfBirthDate);
            } else {
              _tmp_4 = false;
            }
            final boolean _tmp_5;
            if (_tmp_4) {
              _tmp_5 = _cursor.isNull(_cursorIndexOfBirthTime);
            } else {
              _tmp_5 = false;
            }
            final boolean _tmp_6;
            if (_tmp_5) {
              _tmp_6 = _cursor.isNull(_cursorIndexOfCountry);
            } else {
              _tmp_6 = false;
            }
            final boolean _tmp_7;
            if (_tmp_6) {
              _tmp_7 = _cursor.isNull(_cursorIndexOfCityAndState);
            } else {
              _tmp_7 = false;
            }
            final boolean _tmp_8;
            if (_tmp_7) {
              _tmp_8 = _cursor.isNull(_cursorIndexOfUserTypedBirthLocation);
            } else {
              _tmp_8 = false;
            }
            final boolean _tmp_9;
            if (_tmp_8) {
              _tmp_9 = _cursor.isNull(_cursorIndexOfAccuracy);
            } else {
              _tmp_9 = false;
            }
            final boolean _tmp_10;
            if (_tmp_9) {
              _tmp_10 = _cursor.isNull(_cursorIndexOfSourceService);
            } else {
              _tmp_10 = false;
            }
            final boolean _tmp_11;
            if (_tmp_10) {
              _tmp_11 = _cursor.isNull(_cursorIndexOfSourceServiceLocationID);
            } else {
              _tmp_11 = false;
            }
            final boolean _tmp_12;
            if (_tmp_11) {
              _tmp_12 = _cursor.isNull(_cursorIndexOfLatitude);
            } else {
              _tmp_12 = false;
            }
            final boolean _tmp_13;
            if (_tmp_12) {
              _tmp_13 = _cursor.isNull(_cursorIndexOfLongitude);
            } else {
              _tmp_13 = false;
            }
            final boolean _tmp_14;
            if (_tmp_13) {
              _tmp_14 = _cursor.isNull(_cursorIndexOfUserViewed);
            } else {
              _tmp_14 = false;
            }
            final boolean _tmp_15;
            if (_tmp_14) {
              _tmp_15 = _cursor.isNull(_cursorIndexOfFullNormalizedAddress);
            } else {
              _tmp_15 = false;
            }
            final boolean _tmp_16;
            if (_tmp_15) {
              _tmp_16 = _cursor.isNull(_cursorIndexOfEngFullNormalizedAddress);
            } else {
              _tmp_16 = false;
            }
            final boolean _tmp_17;
            if (_tmp_16) {
              _tmp_17 = _cursor.isNull(_cursorIndexOfParsedCountry);
            } else {
              _tmp_17 = false;
            }
            final boolean _tmp_18;
            if (_tmp_17) {
              _tmp_18 = _cursor.isNull(_cursorIndexOfParsedRegion);
            } else {
              _tmp_18 = false;
            }
            final boolean _tmp_19;
            if (_tmp_18) {
              _tmp_19 = _cursor.isNull(_cursorIndexOfParsedSubRegion);
            } else {
              _tmp_19 = false;
            }
            final boolean _tmp_20;
            if (_tmp_19) {
              _tmp_20 = _cursor.isNull(_cursorIndexOfParsedCity);
            } else {
              _tmp_20 = false;
            }
            final boolean _tmp_21;
            if (_tmp_20) {
              _tmp_21 = _cursor.isNull(_cursorIndexOfParsedSubCity);
            } else {
              _tmp_21 = false;
            }
            // When all 20 detail columns are NULL, the emitted profile carries no details.
            if (_tmp_21) {
              _tmpCustomer = null;
            } else {
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final Gender _tmpGender;
              final String _tmp_22;
              if (_cursor.isNull(_cursorIndexOfGender)) {
                _tmp_22 = null;
              } else {
                _tmp_22 = _cursor.getString(_cursorIndexOfGender);
              }
              // Converters turn stored text back into Gender, LocalDate, LocalTime and Country,
              // each receiving null for a NULL column.
              _tmpGender = DbConverters.INSTANCE.fromGender(_tmp_22);
              final LocalDate _tmpBirthDate;
              final String _tmp_23;
              if (_cursor.isNull(_cursorIndexOfBirthDate)) {
                _tmp_23 = null;
              } else {
                _tmp_23 = _cursor.getString(_cursorIndexOfBirthDate);
              }
              _tmpBirthDate = DbConverters.INSTANCE.toLocalDate(_tmp_23);
              final LocalTime _tmpBirthTime;
              final String _tmp_24;
              if (_cursor.isNull(_cursorIndexOfBirthTime)) {
                _tmp_24 = null;
              } else {
                _tmp_24 = _cursor.getString(_cursorIndexOfBirthTime);
              }
              _tmpBirthTime = DbConverters.INSTANCE.toLocalTime(_tmp_24);
              final Country _tmpCountry;
              final String _tmp_25;
              if (_cursor.isNull(_cursorIndexOfCountry)) {
                _tmp_25 = null;
              } else {
                _tmp_25 = _cursor.getString(_cursorIndexOfCountry);
              }
              _tmpCountry = CountryDbConverters.INSTANCE.fromCountry(_tmp_25);
              final String _tmpCityAndState;
              if (_cursor.isNull(_cursorIndexOfCityAndState)) {
                _tmpCityAndState = null;
              } else {
                _tmpCityAndState = _cursor.getString(_cursorIndexOfCityAndState);
              }
              final String _tmpUserTypedBirthLocation;
              if (_cursor.isNull(_cursorIndexOfUserTypedBirthLocation)) {
                _tmpUserTypedBirthLocation = null;
              } else {
                _tmpUserTypedBirthLocation = _cursor.getString(_cursorIndexOfUserTypedBirthLocation);
              }
              final boolean _tmpAccuracy;
              final int _tmp_26;
              _tmp_26 = _cursor.getInt(_cursorIndexOfAccuracy);
              _tmpAccuracy = _tmp_26 != 0;
              final CustomerPlaceDetails _tmpPlace;
              final boolean _tmp_27;
              // The same 12-column test decides whether a place object is built.
              if (_cursor.isNull(_cursorIndexOfSourceService)) {
                _tmp_27 = _cursor.isNull(_cursorIndexOfSourceServiceLocationID);
              } else {
                _tmp_27 = false;
              }
              final boolean _tmp_28;
              if (_tmp_27) {
                _tmp_28 = _cursor.isNull(_cursorIndexOfLatitude);
              } else {
                _tmp_28 = false;
              }
              final boolean _tmp_29;
              if (_tmp_28) {
                _tmp_29 = _cursor.isNull(_cursorIndexOfLongitude);
              } else {
                _tmp_29 = false;
              }
              final boolean _tmp_30;
              if (_tmp_29) {
                _tmp_30 = _cursor.isNull(_cursorIndexOfUserViewed);
              } else {
                _tmp_30 = false;
              }
              final boolean _tmp_31;
              if (_tmp_30) {
                _tmp_31 = _cursor.isNull(_cursorIndexOfFullNormalizedAddress);
              } else {
                _tmp_31 = false;
              }
              final boolean _tmp_32;
              if (_tmp_31) {
                _tmp_32 = _cursor.isNull(_cursorIndexOfEngFullNormalizedAddress);
              } else {
                _tmp_32 = false;
              }
              final boolean _tmp_33;
              if (_tmp_32) {
                _tmp_33 = _cursor.isNull(_cursorIndexOfParsedCountry);
              } else {
                _tmp_33 = false;
              }
              final boolean _tmp_34;
              if (_tmp_33) {
                _tmp_34 = _cursor.isNull(_cursorIndexOfParsedRegion);
              } else {
                _tmp_34 = false;
              }
              final boolean _tmp_35;
              if (_tmp_34) {
                _tmp_35 = _cursor.isNull(_cursorIndexOfParsedSubRegion);
              } else {
                _tmp_35 = false;
              }
              final boolean _tmp_36;
              if (_tmp_35) {
                _tmp_36 = _cursor.isNull(_cursorIndexOfParsedCity);
              } else {
                _tmp_36 = false;
              }
              final boolean _tmp_37;
              if (_tmp_36) {
                _tmp_37 = _cursor.isNull(_cursorIndexOfParsedSubCity);
              } else {
                _tmp_37 = false;
              }
              if (_tmp_37) {
                _tmpPlace = null;
              } else {
                final String _tmpSourceService;
                if (_cursor.isNull(_cursorIndexOfSourceService)) {
                  _tmpSourceService = null;
                } else {
                  _tmpSourceService = _cursor.getString(_cursorIndexOfSourceService);
                }
                final String _tmpSourceServiceLocationID;
                if (_cursor.isNull(_cursorIndexOfSourceServiceLocationID)) {
                  _tmpSourceServiceLocationID = null;
                } else {
                  _tmpSourceServiceLocationID = _cursor.getString(_cursorIndexOfSourceServiceLocationID);
                }
                final double _tmpLatitude;
                // Coordinates are again read as primitive doubles with no null check.
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                final String _tmpUserViewed;
                if (_cursor.isNull(_cursorIndexOfUserViewed)) {
                  _tmpUserViewed = null;
                } else {
                  _tmpUserViewed = _cursor.getString(_cursorIndexOfUserViewed);
                }
                final String _tmpFullNormalizedAddress;
                if (_cursor.isNull(_cursorIndexOfFullNormalizedAddress)) {
                  _tmpFullNormalizedAddress = null;
                } else {
                  _tmpFullNormalizedAddress = _cursor.getString(_cursorIndexOfFullNormalizedAddress);
                }
                final String _tmpEngFullNormalizedAddress;
                if (_cursor.isNull(_cursorIndexOfEngFullNormalizedAddress)) {
                  _tmpEngFullNormalizedAddress = null;
                } else {
                  _tmpEngFullNormalizedAddress = _cursor.getString(_cursorIndexOfEngFullNormalizedAddress);
                }
                final String _tmpParsedCountry;
                if (_cursor.isNull(_cursorIndexOfParsedCountry)) {
                  _tmpParsedCountry = null;
                } else {
                  _tmpParsedCountry = _cursor.getString(_cursorIndexOfParsedCountry);
                }
                final String _tmpParsedRegion;
                if (_cursor.isNull(_cursorIndexOfParsedRegion)) {
                  _tmpParsedRegion = null;
                } else {
                  _tmpParsedRegion = _cursor.getString(_cursorIndexOfParsedRegion);
                }
                final String _tmpParsedSubRegion;
                if (_cursor.isNull(_cursorIndexOfParsedSubRegion)) {
                  _tmpParsedSubRegion = null;
                } else {
                  _tmpParsedSubRegion = _cursor.getString(_cursorIndexOfParsedSubRegion);
                }
                final String _tmpParsedCity;
                if (_cursor.isNull(_cursorIndexOfParsedCity)) {
                  _tmpParsedCity = null;
                } else {
                  _tmpParsedCity = _cursor.getString(_cursorIndexOfParsedCity);
                }
                final String _tmpParsedSubCity;
                if (_cursor.isNull(_cursorIndexOfParsedSubCity)) {
                  _tmpParsedSubCity = null;
                } else {
                  _tmpParsedSubCity = _cursor.getString(_cursorIndexOfParsedSubCity);
                }
                _tmpPlace = new CustomerPlaceDetails(_tmpSourceService,_tmpSourceServiceLocationID,_tmpLatitude,_tmpLongitude,_tmpUserViewed,_tmpFullNormalizedAddress,_tmpEngFullNormalizedAddress,_tmpParsedCountry,_tmpParsedRegion,_tmpParsedSubRegion,_tmpParsedCity,_tmpParsedSubCity);
              }
              _tmpCustomer = new CustomerDetails(_tmpName,_tmpGender,_tmpBirthDate,_tmpBirthTime,_tmpCountry,_tmpCityAndState,_tmpUserTypedBirthLocation,_tmpAccuracy,_tmpPlace);
            }
            // The profile is assembled exactly as in get.
            _result = new CustomerProfile(_tmpCustomer,_tmpCustomerId,_tmpCustomerAvatar,_tmpSyncedByAvatar,_tmpSyncedByDetails,_tmpSyntheticId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The query object outlives this call and is released in
          // finalize.
          _cursor.close();
        }
      }

      // Returns the pooled query when the Flow's Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the current details while syncedByDetails is 0, and null once markSyncedDetails,
   * clearProfile or a write with the flag set to 1 has run. The query runs again after every write
   * to CustomerProfile.
   */
  @Override
  public Flow<CustomerDetails> observeUnSyncDetails() {
    // The SELECT list fixes the cursor positions used below: 0 name through 7 accuracy, then 8
    // sourceService through 19 parsedSubCity. Adding or moving a column here means changing every
    // index in call. Unlike get, the customer id, avatar, flags and syntheticId are not selected.
    final String _sql = "\n"
            + "            SELECT \n"
            + "                name, \n"
            + "                gender, \n"
            + "                birthDate, \n"
            + "                birthTime, \n"
            + "                country, \n"
            + "                cityAndState, \n"
            + "                userTypedBirthLocation, \n"
            + "                accuracy, \n"
            + "                sourceService, \n"
            + "                sourceServiceLocationID, \n"
            + "                latitude, \n"
            + "                longitude, \n"
            + "                userViewed, \n"
            + "                fullNormalizedAddress, \n"
            + "                engFullNormalizedAddress, \n"
            + "                parsedCountry, \n"
            + "                parsedRegion, \n"
            + "                parsedSubRegion, \n"
            + "                parsedCity, \n"
            + "                parsedSubCity \n"
            + "            FROM CustomerProfile \n"
            + "            WHERE syncedByDetails = 0\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"CustomerProfile"}, new Callable<CustomerDetails>() {
      @Override
      @Nullable
      public CustomerDetails call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final CustomerDetails _result;
          // No row with syncedByDetails = 0 means nothing is pending, so null is emitted.
          if (_cursor.moveToFirst()) {
            final String _tmpName;
            // Positions are fixed numbers rather than name lookups, because the query names its
            // columns explicitly.
            if (_cursor.isNull(0)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(0);
            }
            final Gender _tmpGender;
            final String _tmp;
            if (_cursor.isNull(1)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(1);
            }
            _tmpGender = DbConverters.INSTANCE.fromGender(_tmp);
            final LocalDate _tmpBirthDate;
            final String _tmp_1;
            if (_cursor.isNull(2)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(2);
            }
            _tmpBirthDate = DbConverters.INSTANCE.toLocalDate(_tmp_1);
            final LocalTime _tmpBirthTime;
            final String _tmp_2;
            if (_cursor.isNull(3)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(3);
            }
            _tmpBirthTime = DbConverters.INSTANCE.toLocalTime(_tmp_2);
            final Country _tmpCountry;
            final String _tmp_3;
            if (_cursor.isNull(4)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(4);
            }
            _tmpCountry = CountryDbConverters.INSTANCE.fromCountry(_tmp_3);
            final String _tmpCityAndState;
            if (_cursor.isNull(5)) {
              _tmpCityAndState = null;
            } else {
              _tmpCityAndState = _cursor.getString(5);
            }
            final String _tmpUserTypedBirthLocation;
            if (_cursor.isNull(6)) {
              _tmpUserTypedBirthLocation = null;
            } else {
              _tmpUserTypedBirthLocation = _cursor.getString(6);
            }
            final boolean _tmpAccuracy;
            final int _tmp_4;
            // accuracy sits at position 7 and is read with getInt and no null check; non-zero
            // means true.
            _tmp_4 = _cursor.getInt(7);
            _tmpAccuracy = _tmp_4 != 0;
            final CustomerPlaceDetails _tmpPlace;
            final boolean _tmp_5;
            // The place test covers positions 8 to 19, and the place is left out only when all 12
            // are NULL.
            if (_cursor.isNull(8)) {
              _tmp_5 = _cursor.isNull(9);
            } else {
              _tmp_5 = false;
            }
            final boolean _tmp_6;
            if (_tmp_5) {
              _tmp_6 = _cursor.isNull(10);
            } else {
              _tmp_6 = false;
            }
            final boolean _tmp_7;
            if (_tmp_6) {
              _tmp_7 = _cursor.isNull(11);
            } else {
              _tmp_7 = false;
            }
            final boolean _tmp_8;
            if (_tmp_7) {
              _tmp_8 = _cursor.isNull(12);
            } else {
              _tmp_8 = false;
            }
            final boolean _tmp_9;
            if (_tmp_8) {
              _tmp_9 = _cursor.isNull(13);
            } else {
              _tmp_9 = false;
            }
            final boolean _tmp_10;
            if (_tmp_9) {
              _tmp_10 = _cursor.isNull(14);
            } else {
              _tmp_10 = false;
            }
            final boolean _tmp_11;
            if (_tmp_10) {
              _tmp_11 = _cursor.isNull(15);
            } else {
              _tmp_11 = false;
            }
            final boolean _tmp_12;
            if (_tmp_11) {
              _tmp_12 = _cursor.isNull(16);
            } else {
              _tmp_12 = false;
            }
            final boolean _tmp_13;
            if (_tmp_12) {
              _tmp_13 = _cursor.isNull(17);
            } else {
              _tmp_13 = false;
            }
            final boolean _tmp_14;
            if (_tmp_13) {
              _tmp_14 = _cursor.isNull(18);
            } else {
              _tmp_14 = false;
            }
            final boolean _tmp_15;
            if (_tmp_14) {
              _tmp_15 = _cursor.isNull(19);
            } else {
              _tmp_15 = false;
            }
            if (_tmp_15) {
              _tmpPlace = null;
            } else {
              final String _tmpSourceService;
              if (_cursor.isNull(8)) {
                _tmpSourceService = null;
              } else {
                _tmpSourceService = _cursor.getString(8);
              }
              final String _tmpSourceServiceLocationID;
              if (_cursor.isNull(9)) {
                _tmpSourceServiceLocationID = null;
              } else {
                _tmpSourceServiceLocationID = _cursor.getString(9);
              }
              final double _tmpLatitude;
              // Positions 10 and 11 are latitude and longitude, read as primitive doubles with no
              // null check.
              _tmpLatitude = _cursor.getDouble(10);
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(11);
              final String _tmpUserViewed;
              if (_cursor.isNull(12)) {
                _tmpUserViewed = null;
              } else {
                _tmpUserViewed = _cursor.getString(12);
              }
              final String _tmpFullNormalizedAddress;
              if (_cursor.isNull(13)) {
                _tmpFullNormalizedAddress = null;
              } else {
                _tmpFullNormalizedAddress = _cursor.getString(13);
              }
              final String _tmpEngFullNormalizedAddress;
              if (_cursor.isNull(14)) {
                _tmpEngFullNormalizedAddress = null;
              } else {
                _tmpEngFullNormalizedAddress = _cursor.getString(14);
              }
              final String _tmpParsedCountry;
              if (_cursor.isNull(15)) {
                _tmpParsedCountry = null;
              } else {
                _tmpParsedCountry = _cursor.getString(15);
              }
              final String _tmpParsedRegion;
              if (_cursor.isNull(16)) {
                _tmpParsedRegion = null;
              } else {
                _tmpParsedRegion = _cursor.getString(16);
              }
              final String _tmpParsedSubRegion;
              if (_cursor.isNull(17)) {
                _tmpParsedSubRegion = null;
              } else {
                _tmpParsedSubRegion = _cursor.getString(17);
              }
              final String _tmpParsedCity;
              if (_cursor.isNull(18)) {
                _tmpParsedCity = null;
              } else {
                _tmpParsedCity = _cursor.getString(18);
              }
              final String _tmpParsedSubCity;
              if (_cursor.isNull(19)) {
                _tmpParsedSubCity = null;
              } else {
                _tmpParsedSubCity = _cursor.getString(19);
              }
              _tmpPlace = new CustomerPlaceDetails(_tmpSourceService,_tmpSourceServiceLocationID,_tmpLatitude,_tmpLongitude,_tmpUserViewed,_tmpFullNormalizedAddress,_tmpEngFullNormalizedAddress,_tmpParsedCountry,_tmpParsedRegion,_tmpParsedSubRegion,_tmpParsedCity,_tmpParsedSubCity);
            }
            // Unlike get, the details object is always built for a pending row, even if all its
            // columns are NULL, because there is no outer all-NULL test here.
            _result = new CustomerDetails(_tmpName,_tmpGender,_tmpBirthDate,_tmpBirthTime,_tmpCountry,_tmpCityAndState,_tmpUserTypedBirthLocation,_tmpAccuracy,_tmpPlace);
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

  /**
   * Emits the avatar URI while it is non-null and syncedByAvatar is 0, and null otherwise. The
   * query runs again after every write to CustomerProfile.
   */
  @Override
  public Flow<URI> observeUnSyncAvatar() {
    // Both conditions must hold, so a NULL avatar is never reported even when its flag is 0, and
    // markSyncedAvatar or clearProfile leave the result empty.
    final String _sql = "SELECT customerAvatar FROM CustomerProfile WHERE customerAvatar IS NOT NULL AND syncedByAvatar = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"CustomerProfile"}, new Callable<URI>() {
      @Override
      @Nullable
      public URI call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final URI _result;
          // No matching row means no avatar is waiting to be synced, so null is emitted.
          if (_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            // toUri turns the stored text back into the emitted URI.
            _result = DbConverters.INSTANCE.toUri(_tmp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query to the pool when the Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reports that no converter instances have to be supplied to the database. DbConverters and
   * CountryDbConverters are reached through their INSTANCE fields instead.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
