/*
 * Implements the app's Room database over thirteen SQLite tables, plus Room's own
 * room_master_table. createOpenHelper builds a RoomOpenHelper whose delegate creates, drops and
 * validates those tables and forwards lifecycle events to registered callbacks. That callback is
 * handed to the SQLite open-helper factory from the configuration, and it runs only when a
 * connection is first opened. createInvalidationTracker names the same tables so change observers
 * can watch them, and clearAllTables empties them in one transaction. Each of the ten DAO getters
 * lazily builds one implementation bound to this database and returns that same instance
 * afterwards. The table list appears in five places (create, drop, validate, tracker, clear), and
 * all five must change together when a table is added or removed.
 */
package com.lorvolor.dailyhoroscope.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.bravovel.soltetra.birthchart.BirthChartDao;
import com.bravovel.soltetra.birthchart.BirthChartDao_Impl;
import com.bravovel.soltetra.customersupport.CustomerSupportDao;
import com.bravovel.soltetra.customersupport.CustomerSupportDao_Impl;
import com.bravovel.soltetra.freecontent.SharingDao;
import com.bravovel.soltetra.freecontent.SharingDao_Impl;
import com.lorvolor.dailyhoroscope.apprate.AppRateDao;
import com.lorvolor.dailyhoroscope.apprate.AppRateDao_Impl;
import com.lorvolor.dailyhoroscope.banner.BannerDao;
import com.lorvolor.dailyhoroscope.banner.BannerDao_Impl;
import com.lorvolor.dailyhoroscope.customer.CustomerProfileDao;
import com.lorvolor.dailyhoroscope.customer.CustomerProfileDao_Impl;
import com.lorvolor.dailyhoroscope.horoscope.HoroscopeDao;
import com.lorvolor.dailyhoroscope.horoscope.HoroscopeDao_Impl;
import com.lorvolor.dailyhoroscope.inbox.InboxDao;
import com.lorvolor.dailyhoroscope.inbox.InboxDao_Impl;
import com.lorvolor.dailyhoroscope.more.astrologers.AstrologerDao;
import com.lorvolor.dailyhoroscope.more.astrologers.AstrologerDao_Impl;
import com.lorvolor.dailyhoroscope.more.preferences.UserPreferencesDao;
import com.lorvolor.dailyhoroscope.more.preferences.UserPreferencesDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class: RoomDatabase calls the protected hooks below during setup and on each
 * open, while app code reaches the tables only through the DAO getters at the bottom.
 */
@SuppressWarnings("deprecation")
public final class DhDatabase_Impl extends DhDatabase {
  /**
   * Each DAO field starts null and is written at most once, by its own getter, while holding the
   * lock on this object. Being volatile lets a getter's first, unlocked read see a fully built
   * instance once another thread has published it.
   */
  private volatile BirthChartDao _birthChartDao;

  private volatile AstrologerDao _astrologerDao;

  private volatile CustomerProfileDao _customerProfileDao;

  private volatile UserPreferencesDao _userPreferencesDao;

  private volatile InboxDao _inboxDao;

  private volatile BannerDao _bannerDao;

  private volatile AppRateDao _appRateDao;

  private volatile HoroscopeDao _horoscopeDao;

  private volatile SharingDao _sharingDao;

  private volatile CustomerSupportDao _customerSupportDao;

  /**
   * RoomDatabase calls this during initialization with the builder's configuration and keeps the
   * returned helper for every later connection. On a fresh file no table exists until that helper
   * opens its first connection, because the create, migrate and validate steps live in the
   * callback built here.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is given version 3, which RoomOpenHelper compares with the version stored in
    // the file to choose between creating tables, running the configuration's migrations, or
    // falling back to dropAllTables followed by createAllTables when destructive migration is
    // allowed. The two hash strings passed after the delegate are what the helper checks the
    // file's identity against; the first is the same string that createAllTables stores.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      // Runs once on an empty file, before onCreate. Every statement uses IF NOT EXISTS, so
      // rerunning it after dropAllTables, or on a file that already holds some of these tables,
      // does not fail; an existing table of a different shape is left untouched here and is only
      // reported later by onValidateSchema.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Keyed by the planet text, so the table holds at most one row per planet string; a second
        // insert for the same planet conflicts on the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BirthChartEntity` (`planet` TEXT NOT NULL, `degree` REAL NOT NULL, `house` INTEGER NOT NULL, `zodiac` INTEGER NOT NULL, PRIMARY KEY(`planet`))");
        // readDate is the only column here without NOT NULL, matching the nullable readDate column
        // expected in onValidateSchema; the CREATE text and the expected columns must always be
        // edited together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BirthChartReadingEntity` (`id` INTEGER NOT NULL, `planet` TEXT NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `liked` INTEGER NOT NULL, `selectionPriority` INTEGER NOT NULL, `isLikeSynced` INTEGER NOT NULL, `readDate` INTEGER, `syncDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The key is dateOfSharing alone, so two share rows recorded with the same dateOfSharing
        // value collide even when readingId or sharingPackage differ.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BirthChartShareFactEntity` (`dateOfSharing` INTEGER NOT NULL, `readingId` INTEGER NOT NULL, `sharingPackage` TEXT NOT NULL, `synced` INTEGER NOT NULL, PRIMARY KEY(`dateOfSharing`))");
        // description and surname are the nullable columns; name and photoId must always be
        // present.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Astrologer` (`id` INTEGER NOT NULL, `description` TEXT, `deleted` INTEGER NOT NULL, `rank` REAL NOT NULL, `predictionsNumber` INTEGER NOT NULL, `name` TEXT NOT NULL, `surname` TEXT, `photoId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // syntheticId is the primary key while customerId is an ordinary nullable column, so a
        // profile row can be stored before any customerId is known.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CustomerProfile` (`customerId` INTEGER, `customerAvatar` TEXT, `syncedByAvatar` INTEGER NOT NULL, `syncedByDetails` INTEGER NOT NULL, `syntheticId` INTEGER NOT NULL, `name` TEXT, `gender` TEXT, `birthDate` TEXT, `birthTime` TEXT, `country` TEXT, `cityAndState` TEXT, `userTypedBirthLocation` TEXT, `accuracy` INTEGER NOT NULL, `sourceService` TEXT, `sourceServiceLocationID` TEXT, `latitude` REAL, `longitude` REAL, `userViewed` TEXT, `fullNormalizedAddress` TEXT, `engFullNormalizedAddress` TEXT, `parsedCountry` TEXT, `parsedRegion` TEXT, `parsedSubRegion` TEXT, `parsedCity` TEXT, `parsedSubCity` TEXT, PRIMARY KEY(`syntheticId`))");
        // The four remind-time TEXT columns are NOT NULL, so inserting a row with any of them null
        // fails with a constraint error; only changeDate may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserPreferences` (`changeDate` INTEGER, `syncDate` INTEGER NOT NULL, `syntheticId` INTEGER NOT NULL, `wantToReceiveHoroscopePush` INTEGER NOT NULL, `horoscopePreferredRemindTime` TEXT NOT NULL, `wantToReceiveTodaysHoroscopePush` INTEGER NOT NULL, `wantToReceiveTomorrowsHoroscopePush` INTEGER NOT NULL, `todaysHoroscopePreferredRemindTime` TEXT NOT NULL, `tomorrowsHoroscopePreferredRemindTime` TEXT NOT NULL, PRIMARY KEY(`syntheticId`))");
        // Keyed by a TEXT id, unlike most tables here whose keys are INTEGER. The author columns
        // are nullable, so a message row may carry no author data at all.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InboxEntity` (`readLocally` INTEGER, `id` TEXT NOT NULL, `text` TEXT NOT NULL, `dateOfPost` INTEGER NOT NULL, `readDate` INTEGER, `deleteDate` INTEGER, `authorname` TEXT, `authorsurname` TEXT, `authorphotoId` INTEGER, PRIMARY KEY(`id`))");
        // Only id and type are required; syncDate and redirectDate are nullable INTEGER columns,
        // so null is a legal stored value for both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BannerEntity` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `otherApplicationID` TEXT, `firstTextLine` TEXT, `secondTextLine` TEXT, `downloadLink` TEXT, `syncDate` INTEGER, `redirectDate` INTEGER, PRIMARY KEY(`id`))");
        // One row per rateDate value; every column is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AppRateFact` (`rateDate` INTEGER NOT NULL, `appVersion` TEXT NOT NULL, `appUsageCount` INTEGER NOT NULL, `rateAccepted` INTEGER NOT NULL, `syncDate` INTEGER NOT NULL, PRIMARY KEY(`rateDate`))");
        // The widest table, with 27 columns. All six color_ prefixed columns are nullable, so a
        // row can hold null across that whole group while its own NOT NULL columns are filled.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HoroscopeEntity` (`localReadDate` INTEGER, `localLikeDislikeDate` INTEGER, `readSyncDate` INTEGER NOT NULL, `likeSyncDate` INTEGER NOT NULL, `removeMarkSyncDate` INTEGER NOT NULL, `id` INTEGER NOT NULL, `period` TEXT NOT NULL, `header` TEXT NOT NULL, `footer` TEXT NOT NULL, `text` TEXT NOT NULL, `isActual` INTEGER NOT NULL, `isLocked` INTEGER NOT NULL, `status` TEXT NOT NULL, `actualityDate` TEXT NOT NULL, `mark` TEXT, `authorname` TEXT, `authorsurname` TEXT, `authorphotoId` INTEGER, `lockReasonHeader` TEXT, `lockReasonText` TEXT, `lockReasonCardText` TEXT, `color_colorOfDay` TEXT, `color_numberOfDay` INTEGER, `color_isLocked` INTEGER, `color_lockReasonHeader` TEXT, `color_lockReasonText` TEXT, `color_lockReasonCardText` TEXT, PRIMARY KEY(`id`))");
        // The only composite key in this schema: a row is identified by the pair (date,
        // contentId), so the same contentId can appear at different dates and different contentIds
        // at the same date, but a repeated pair conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ContentShareFact` (`date` INTEGER NOT NULL, `sharingType` TEXT NOT NULL, `synced` INTEGER NOT NULL, `contentId` TEXT NOT NULL, PRIMARY KEY(`date`, `contentId`))");
        // One row per date value, with only a synced flag besides the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfferToRateApp` (`date` INTEGER NOT NULL, `synced` INTEGER NOT NULL, PRIMARY KEY(`date`))");
        // id is INTEGER PRIMARY KEY AUTOINCREMENT and nullable, so SQLite assigns a new, never
        // reused id when an insert leaves it null. For example, after ids 1 and 2 are inserted and
        // 2 is deleted, the next insert gets 3, not 2.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CustomerSupportRequest` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `isConfirmed` INTEGER NOT NULL, `customerEmail` TEXT, `body` TEXT, `sendDate` INTEGER)");
        // room_master_table is created after the entity tables and is absent from the drop,
        // tracker and clear lists, so clearAllTables leaves it as it is.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the same string that is passed to RoomOpenHelper as its first hash argument; on
        // later opens the helper compares the stored value with that argument to detect a file
        // whose schema does not match this code. INSERT OR REPLACE keeps a single row under this
        // fixed id.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f246b83dce897388849397b766a49b0d')");
      }

      // Called by RoomOpenHelper when a version change has no migration path and destructive
      // migration is permitted. It drops the thirteen entity tables, losing all their rows, then
      // notifies each registered callback; IF EXISTS keeps it from failing on a file that lacks
      // some of them.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `BirthChartEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `BirthChartReadingEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `BirthChartShareFactEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `Astrologer`");
        _db.execSQL("DROP TABLE IF EXISTS `CustomerProfile`");
        _db.execSQL("DROP TABLE IF EXISTS `UserPreferences`");
        _db.execSQL("DROP TABLE IF EXISTS `InboxEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `BannerEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `AppRateFact`");
        _db.execSQL("DROP TABLE IF EXISTS `HoroscopeEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ContentShareFact`");
        _db.execSQL("DROP TABLE IF EXISTS `OfferToRateApp`");
        _db.execSQL("DROP TABLE IF EXISTS `CustomerSupportRequest`");
        // mCallbacks is RoomDatabase's list of callbacks from the builder and is null when none
        // were registered, hence the check; callbacks are notified in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs right after createAllTables on a newly created file only, so callbacks can act on a
      // database that was just built; it is not called on later opens of an existing file.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after creation or migration and validation have passed.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open connection is saved in RoomDatabase's mDatabase and the invalidation tracker is
        // set up on it before any user callback runs, so code started from a callback's onOpen
        // already has change tracking in place.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before any migration runs, FTS sync triggers are removed through DBUtil so that migration
      // statements do not fire them; this schema declares no FTS tables, as the tracker's empty
      // shadow table map below shows.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: after migrations RoomOpenHelper goes on to onValidateSchema and nothing else
      // is required here.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the thirteen tables in turn by building the expected TableInfo and comparing it
      // with the table read from the file, returning at the first mismatch, so one call reports at
      // most one bad table. A false result makes RoomOpenHelper abort the open with an error
      // carrying the message, so any change to createAllTables needs a matching change here and a
      // migration for existing files.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map's initial capacity equals the column count, 4; capacity is only a sizing hint,
        // so a wrong number would not change the outcome of the check.
        final HashMap<String, TableInfo.Column> _columnsBirthChartEntity = new HashMap<String, TableInfo.Column>(4);
        // Column arguments are name, declared type, notNull flag, position in the primary key (0
        // for none, 1 for the first key column), default value and where the definition comes
        // from.
        _columnsBirthChartEntity.put("planet", new TableInfo.Column("planet", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthChartEntity.put("degree", new TableInfo.Column("degree", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthChartEntity.put("house", new TableInfo.Column("house", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthChartEntity.put("zodiac", new TableInfo.Column("zodiac", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets state that this table is expected to have no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBirthChartEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBirthChartEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBirthChartEntity = new TableInfo("BirthChartEntity", _columnsBirthChartEntity, _foreignKeysBirthChartEntity, _indicesBirthChartEntity);
        // TableInfo.read describes the table as it actually exists in the file, so the comparison
        // below is against real structure, not against the CREATE text.
        final TableInfo _existingBirthChartEntity = TableInfo.read(_db, "BirthChartEntity");
        // Compares table name, columns, foreign keys and indices. For example, a file whose degree
        // column had been created without NOT NULL would differ in the notNull flag and fail here.
        if (!_infoBirthChartEntity.equals(_existingBirthChartEntity)) {
          // The message names the table and its entity class, then prints the expected and found
          // structures; this is the text a maintainer sees when an open fails validation.
          return new RoomOpenHelper.ValidationResult(false, "BirthChartEntity(com.bravovel.soltetra.birthchart.BirthChartEntity).\n"
                  + " Expected:\n" + _infoBirthChartEntity + "\n"
                  + " Found:\n" + _existingBirthChartEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsBirthChartReadingEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsBirthChartReadingEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthChartReadingEntity.put("planet", new TableInfo.Column("planet", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthChartReadingEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthChartReadingEntity.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthChartReadingEntity.put("liked", new TableInfo.Column("liked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthChartReadingEntity.put("selectionPriority", new TableInfo.Column("selectionPriority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthChartReadingEntity.put("isLikeSynced", new TableInfo.Column("isLikeSynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthChartReadingEntity.put("readDate", new TableInfo.Column("readDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthChartReadingEntity.put("syncDate", new TableInfo.Column("syncDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBirthChartReadingEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBirthChartReadingEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBirthChartReadingEntity = new TableInfo("BirthChartReadingEntity", _columnsBirthChartReadingEntity, _foreignKeysBirthChartReadingEntity, _indicesBirthChartReadingEntity);
        final TableInfo _existingBirthChartReadingEntity = TableInfo.read(_db, "BirthChartReadingEntity");
        if (!_infoBirthChartReadingEntity.equals(_existingBirthChartReadingEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "BirthChartReadingEntity(com.bravovel.soltetra.birthchart.BirthChartReadingEntity).\n"
                  + " Expected:\n" + _infoBirthChartReadingEntity + "\n"
                  + " Found:\n" + _existingBirthChartReadingEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsBirthChartShareFactEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsBirthChartShareFactEntity.put("dateOfSharing", new TableInfo.Column("dateOfSharing", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthChartShareFactEntity.put("readingId", new TableInfo.Column("readingId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthChartShareFactEntity.put("sharingPackage", new TableInfo.Column("sharingPackage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthChartShareFactEntity.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBirthChartShareFactEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBirthChartShareFactEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBirthChartShareFactEntity = new TableInfo("BirthChartShareFactEntity", _columnsBirthChartShareFactEntity, _foreignKeysBirthChartShareFactEntity, _indicesBirthChartShareFactEntity);
        final TableInfo _existingBirthChartShareFactEntity = TableInfo.read(_db, "BirthChartShareFactEntity");
        if (!_infoBirthChartShareFactEntity.equals(_existingBirthChartShareFactEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "BirthChartShareFactEntity(com.bravovel.soltetra.birthchart.BirthChartShareFactEntity).\n"
                  + " Expected:\n" + _infoBirthChartShareFactEntity + "\n"
                  + " Found:\n" + _existingBirthChartShareFactEntity);
        }
        // Astrologer expects eight columns with only description and surname nullable, matching
        // the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsAstrologer = new HashMap<String, TableInfo.Column>(8);
        _columnsAstrologer.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAstrologer.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAstrologer.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAstrologer.put("rank", new TableInfo.Column("rank", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAstrologer.put("predictionsNumber", new TableInfo.Column("predictionsNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAstrologer.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAstrologer.put("surname", new TableInfo.Column("surname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAstrologer.put("photoId", new TableInfo.Column("photoId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAstrologer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAstrologer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAstrologer = new TableInfo("Astrologer", _columnsAstrologer, _foreignKeysAstrologer, _indicesAstrologer);
        final TableInfo _existingAstrologer = TableInfo.read(_db, "Astrologer");
        if (!_infoAstrologer.equals(_existingAstrologer)) {
          return new RoomOpenHelper.ValidationResult(false, "Astrologer(com.lorvolor.dailyhoroscope.more.astrologers.Astrologer).\n"
                  + " Expected:\n" + _infoAstrologer + "\n"
                  + " Found:\n" + _existingAstrologer);
        }
        // 25 columns, of which only syncedByAvatar, syncedByDetails, syntheticId and accuracy are
        // NOT NULL, matching the CREATE statement column for column.
        final HashMap<String, TableInfo.Column> _columnsCustomerProfile = new HashMap<String, TableInfo.Column>(25);
        _columnsCustomerProfile.put("customerId", new TableInfo.Column("customerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerProfile.put("customerAvatar", new TableInfo.Column("customerAvatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerProfile.put("syncedByAvatar", new TableInfo.Column("syncedByAvatar", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerProfile.put("syncedByDetails", new TableInfo.Column("syncedByDetails", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // syntheticId, not customerId, carries primary-key position 1, mirroring PRIMARY
        // KEY(syntheticId) in createAllTables.
        _columnsCustomerProfile.put("syntheticId", new TableInfo.Column("syntheticId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerProfile.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerProfile.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerProfile.put("birthDate", new TableInfo.Column("birthDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerProfile.put("birthTime", new TableInfo.Column("birthTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerProfile.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerProfile.put("cityAndState", new TableInfo.Column("cityAndState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerProfile.put("userTypedBirthLocation", new TableInfo.Column("userTypedBirthLocation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerProfile.put("accuracy", new TableInfo.Column("accuracy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerProfile.put("sourceService", new TableInfo.Column("sourceService", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerProfile.put("sourceServiceLocationID", new TableInfo.Column("sourceServiceLocationID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerProfile.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerProfile.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerProfile.put("userViewed", new TableInfo.Column("userViewed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerProfile.put("fullNormalizedAddress", new TableInfo.Column("fullNormalizedAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerProfile.put("engFullNormalizedAddress", new TableInfo.Column("engFullNormalizedAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerProfile.put("parsedCountry", new TableInfo.Column("parsedCountry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerProfile.put("parsedRegion", new TableInfo.Column("parsedRegion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerProfile.put("parsedSubRegion", new TableInfo.Column("parsedSubRegion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerProfile.put("parsedCity", new TableInfo.Column("parsedCity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerProfile.put("parsedSubCity", new TableInfo.Column("parsedSubCity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomerProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomerProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomerProfile = new TableInfo("CustomerProfile", _columnsCustomerProfile, _foreignKeysCustomerProfile, _indicesCustomerProfile);
        final TableInfo _existingCustomerProfile = TableInfo.read(_db, "CustomerProfile");
        if (!_infoCustomerProfile.equals(_existingCustomerProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "CustomerProfile(com.lorvolor.dailyhoroscope.customer.CustomerProfile).\n"
                  + " Expected:\n" + _infoCustomerProfile + "\n"
                  + " Found:\n" + _existingCustomerProfile);
        }
        // UserPreferences expects changeDate as its only nullable column.
        final HashMap<String, TableInfo.Column> _columnsUserPreferences = new HashMap<String, TableInfo.Column>(9);
        _columnsUserPreferences.put("changeDate", new TableInfo.Column("changeDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPreferences.put("syncDate", new TableInfo.Column("syncDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPreferences.put("syntheticId", new TableInfo.Column("syntheticId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPreferences.put("wantToReceiveHoroscopePush", new TableInfo.Column("wantToReceiveHoroscopePush", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPreferences.put("horoscopePreferredRemindTime", new TableInfo.Column("horoscopePreferredRemindTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPreferences.put("wantToReceiveTodaysHoroscopePush", new TableInfo.Column("wantToReceiveTodaysHoroscopePush", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPreferences.put("wantToReceiveTomorrowsHoroscopePush", new TableInfo.Column("wantToReceiveTomorrowsHoroscopePush", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPreferences.put("todaysHoroscopePreferredRemindTime", new TableInfo.Column("todaysHoroscopePreferredRemindTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPreferences.put("tomorrowsHoroscopePreferredRemindTime", new TableInfo.Column("tomorrowsHoroscopePreferredRemindTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserPreferences = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserPreferences = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserPreferences = new TableInfo("UserPreferences", _columnsUserPreferences, _foreignKeysUserPreferences, _indicesUserPreferences);
        final TableInfo _existingUserPreferences = TableInfo.read(_db, "UserPreferences");
        if (!_infoUserPreferences.equals(_existingUserPreferences)) {
          return new RoomOpenHelper.ValidationResult(false, "UserPreferences(com.lorvolor.dailyhoroscope.more.preferences.UserPreferences).\n"
                  + " Expected:\n" + _infoUserPreferences + "\n"
                  + " Found:\n" + _existingUserPreferences);
        }
        final HashMap<String, TableInfo.Column> _columnsInboxEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsInboxEntity.put("readLocally", new TableInfo.Column("readLocally", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The key column's declared type is TEXT here and must stay TEXT in the CREATE statement
        // as well, or this table fails validation.
        _columnsInboxEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxEntity.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxEntity.put("dateOfPost", new TableInfo.Column("dateOfPost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxEntity.put("readDate", new TableInfo.Column("readDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxEntity.put("deleteDate", new TableInfo.Column("deleteDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxEntity.put("authorname", new TableInfo.Column("authorname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxEntity.put("authorsurname", new TableInfo.Column("authorsurname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxEntity.put("authorphotoId", new TableInfo.Column("authorphotoId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInboxEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInboxEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInboxEntity = new TableInfo("InboxEntity", _columnsInboxEntity, _foreignKeysInboxEntity, _indicesInboxEntity);
        final TableInfo _existingInboxEntity = TableInfo.read(_db, "InboxEntity");
        if (!_infoInboxEntity.equals(_existingInboxEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "InboxEntity(com.lorvolor.dailyhoroscope.inbox.InboxEntity).\n"
                  + " Expected:\n" + _infoInboxEntity + "\n"
                  + " Found:\n" + _existingInboxEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsBannerEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsBannerEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerEntity.put("otherApplicationID", new TableInfo.Column("otherApplicationID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerEntity.put("firstTextLine", new TableInfo.Column("firstTextLine", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerEntity.put("secondTextLine", new TableInfo.Column("secondTextLine", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerEntity.put("downloadLink", new TableInfo.Column("downloadLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerEntity.put("syncDate", new TableInfo.Column("syncDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerEntity.put("redirectDate", new TableInfo.Column("redirectDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBannerEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBannerEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBannerEntity = new TableInfo("BannerEntity", _columnsBannerEntity, _foreignKeysBannerEntity, _indicesBannerEntity);
        final TableInfo _existingBannerEntity = TableInfo.read(_db, "BannerEntity");
        if (!_infoBannerEntity.equals(_existingBannerEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "BannerEntity(com.lorvolor.dailyhoroscope.banner.BannerEntity).\n"
                  + " Expected:\n" + _infoBannerEntity + "\n"
                  + " Found:\n" + _existingBannerEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsAppRateFact = new HashMap<String, TableInfo.Column>(5);
        _columnsAppRateFact.put("rateDate", new TableInfo.Column("rateDate", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppRateFact.put("appVersion", new TableInfo.Column("appVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppRateFact.put("appUsageCount", new TableInfo.Column("appUsageCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppRateFact.put("rateAccepted", new TableInfo.Column("rateAccepted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppRateFact.put("syncDate", new TableInfo.Column("syncDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppRateFact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppRateFact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppRateFact = new TableInfo("AppRateFact", _columnsAppRateFact, _foreignKeysAppRateFact, _indicesAppRateFact);
        final TableInfo _existingAppRateFact = TableInfo.read(_db, "AppRateFact");
        if (!_infoAppRateFact.equals(_existingAppRateFact)) {
          return new RoomOpenHelper.ValidationResult(false, "AppRateFact(com.lorvolor.dailyhoroscope.apprate.AppRateFact).\n"
                  + " Expected:\n" + _infoAppRateFact + "\n"
                  + " Found:\n" + _existingAppRateFact);
        }
        // Capacity 27 matches the 27 columns of HoroscopeEntity; any column added to the CREATE
        // statement needs a matching put below.
        final HashMap<String, TableInfo.Column> _columnsHoroscopeEntity = new HashMap<String, TableInfo.Column>(27);
        _columnsHoroscopeEntity.put("localReadDate", new TableInfo.Column("localReadDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoroscopeEntity.put("localLikeDislikeDate", new TableInfo.Column("localLikeDislikeDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoroscopeEntity.put("readSyncDate", new TableInfo.Column("readSyncDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoroscopeEntity.put("likeSyncDate", new TableInfo.Column("likeSyncDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoroscopeEntity.put("removeMarkSyncDate", new TableInfo.Column("removeMarkSyncDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoroscopeEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoroscopeEntity.put("period", new TableInfo.Column("period", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoroscopeEntity.put("header", new TableInfo.Column("header", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoroscopeEntity.put("footer", new TableInfo.Column("footer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoroscopeEntity.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoroscopeEntity.put("isActual", new TableInfo.Column("isActual", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoroscopeEntity.put("isLocked", new TableInfo.Column("isLocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoroscopeEntity.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoroscopeEntity.put("actualityDate", new TableInfo.Column("actualityDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoroscopeEntity.put("mark", new TableInfo.Column("mark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoroscopeEntity.put("authorname", new TableInfo.Column("authorname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoroscopeEntity.put("authorsurname", new TableInfo.Column("authorsurname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoroscopeEntity.put("authorphotoId", new TableInfo.Column("authorphotoId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoroscopeEntity.put("lockReasonHeader", new TableInfo.Column("lockReasonHeader", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoroscopeEntity.put("lockReasonText", new TableInfo.Column("lockReasonText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoroscopeEntity.put("lockReasonCardText", new TableInfo.Column("lockReasonCardText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoroscopeEntity.put("color_colorOfDay", new TableInfo.Column("color_colorOfDay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoroscopeEntity.put("color_numberOfDay", new TableInfo.Column("color_numberOfDay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoroscopeEntity.put("color_isLocked", new TableInfo.Column("color_isLocked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoroscopeEntity.put("color_lockReasonHeader", new TableInfo.Column("color_lockReasonHeader", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoroscopeEntity.put("color_lockReasonText", new TableInfo.Column("color_lockReasonText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoroscopeEntity.put("color_lockReasonCardText", new TableInfo.Column("color_lockReasonCardText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHoroscopeEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHoroscopeEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHoroscopeEntity = new TableInfo("HoroscopeEntity", _columnsHoroscopeEntity, _foreignKeysHoroscopeEntity, _indicesHoroscopeEntity);
        final TableInfo _existingHoroscopeEntity = TableInfo.read(_db, "HoroscopeEntity");
        if (!_infoHoroscopeEntity.equals(_existingHoroscopeEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "HoroscopeEntity(com.lorvolor.dailyhoroscope.horoscope.HoroscopeEntity).\n"
                  + " Expected:\n" + _infoHoroscopeEntity + "\n"
                  + " Found:\n" + _existingHoroscopeEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsContentShareFact = new HashMap<String, TableInfo.Column>(4);
        // date holds key position 1 and contentId position 2, the order used in PRIMARY KEY(date,
        // contentId).
        _columnsContentShareFact.put("date", new TableInfo.Column("date", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentShareFact.put("sharingType", new TableInfo.Column("sharingType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentShareFact.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentShareFact.put("contentId", new TableInfo.Column("contentId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContentShareFact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContentShareFact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContentShareFact = new TableInfo("ContentShareFact", _columnsContentShareFact, _foreignKeysContentShareFact, _indicesContentShareFact);
        final TableInfo _existingContentShareFact = TableInfo.read(_db, "ContentShareFact");
        if (!_infoContentShareFact.equals(_existingContentShareFact)) {
          return new RoomOpenHelper.ValidationResult(false, "ContentShareFact(com.bravovel.soltetra.freecontent.ContentShareFact).\n"
                  + " Expected:\n" + _infoContentShareFact + "\n"
                  + " Found:\n" + _existingContentShareFact);
        }
        // OfferToRateApp is the smallest table, with two NOT NULL columns and date as key.
        final HashMap<String, TableInfo.Column> _columnsOfferToRateApp = new HashMap<String, TableInfo.Column>(2);
        _columnsOfferToRateApp.put("date", new TableInfo.Column("date", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferToRateApp.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfferToRateApp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfferToRateApp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfferToRateApp = new TableInfo("OfferToRateApp", _columnsOfferToRateApp, _foreignKeysOfferToRateApp, _indicesOfferToRateApp);
        final TableInfo _existingOfferToRateApp = TableInfo.read(_db, "OfferToRateApp");
        if (!_infoOfferToRateApp.equals(_existingOfferToRateApp)) {
          return new RoomOpenHelper.ValidationResult(false, "OfferToRateApp(com.lorvolor.dailyhoroscope.apprate.OfferToRateApp).\n"
                  + " Expected:\n" + _infoOfferToRateApp + "\n"
                  + " Found:\n" + _existingOfferToRateApp);
        }
        final HashMap<String, TableInfo.Column> _columnsCustomerSupportRequest = new HashMap<String, TableInfo.Column>(5);
        // notNull is false for id because the AUTOINCREMENT column was created without NOT NULL;
        // leaving it null on insert is what lets SQLite choose the id.
        _columnsCustomerSupportRequest.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSupportRequest.put("isConfirmed", new TableInfo.Column("isConfirmed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSupportRequest.put("customerEmail", new TableInfo.Column("customerEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSupportRequest.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerSupportRequest.put("sendDate", new TableInfo.Column("sendDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomerSupportRequest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomerSupportRequest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomerSupportRequest = new TableInfo("CustomerSupportRequest", _columnsCustomerSupportRequest, _foreignKeysCustomerSupportRequest, _indicesCustomerSupportRequest);
        final TableInfo _existingCustomerSupportRequest = TableInfo.read(_db, "CustomerSupportRequest");
        if (!_infoCustomerSupportRequest.equals(_existingCustomerSupportRequest)) {
          return new RoomOpenHelper.ValidationResult(false, "CustomerSupportRequest(com.bravovel.soltetra.customersupport.CustomerSupportRequest).\n"
                  + " Expected:\n" + _infoCustomerSupportRequest + "\n"
                  + " Found:\n" + _existingCustomerSupportRequest);
        }
        // Reached only when all thirteen tables matched their expected structure.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f246b83dce897388849397b766a49b0d", "aed6edfdc048841f116c5eacdc638b82");
    // The helper configuration carries the context, the file name and the callback built above;
    // the name comes straight from the Room configuration, and a null name makes the platform
    // helper open an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides which SQLite implementation backs the helper.
    // Opening is lazy: the callback above runs on the first getWritableDatabase or
    // getReadableDatabase call, not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Builds the tracker that records which tables changed so that observers and observable queries
   * can be told to re-run.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table has an FTS shadow table and no view is defined over these
    // tables, so an observer of a name hears only about changes to that exact table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Every entity table is listed; the tracker rejects an observer for a table name missing from
    // this list, so a new table must be added here too.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "BirthChartEntity","BirthChartReadingEntity","BirthChartShareFactEntity","Astrologer","CustomerProfile","UserPreferences","InboxEntity","BannerEntity","AppRateFact","HoroscopeEntity","ContentShareFact","OfferToRateApp","CustomerSupportRequest");
  }

  /**
   * Empties all thirteen entity tables but keeps their structure and room_master_table, so the
   * database stays valid and at the same version.
   */
  @Override
  public void clearAllTables() {
    // Fails when called on the main thread unless the builder allowed main-thread queries, because
    // the deletes, checkpoint and VACUUM below can block for a long time.
    super.assertNotMainThread();
    // Fetching the writable database opens the file on first use, which runs the create, migrate
    // and validate steps above before any delete.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Using RoomDatabase's beginTransaction rather than the connection's own lets Room prepare
      // its change tracking before the writes.
      super.beginTransaction();
      // No foreign keys are declared, so the order of these deletes does not matter.
      _db.execSQL("DELETE FROM `BirthChartEntity`");
      _db.execSQL("DELETE FROM `BirthChartReadingEntity`");
      _db.execSQL("DELETE FROM `BirthChartShareFactEntity`");
      _db.execSQL("DELETE FROM `Astrologer`");
      _db.execSQL("DELETE FROM `CustomerProfile`");
      _db.execSQL("DELETE FROM `UserPreferences`");
      _db.execSQL("DELETE FROM `InboxEntity`");
      _db.execSQL("DELETE FROM `BannerEntity`");
      _db.execSQL("DELETE FROM `AppRateFact`");
      _db.execSQL("DELETE FROM `HoroscopeEntity`");
      _db.execSQL("DELETE FROM `ContentShareFact`");
      _db.execSQL("DELETE FROM `OfferToRateApp`");
      _db.execSQL("DELETE FROM `CustomerSupportRequest`");
      // Success is marked only after the last delete, so an exception in any statement rolls back
      // all of them and the tables are emptied together or not at all.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction in finally commits or rolls back and lets Room notify observers of the
      // tables that changed.
      super.endTransaction();
      // The full checkpoint moves write-ahead log content back into the main file; its cursor is
      // closed at once because the result rows are not needed. Being in finally, this also runs
      // after a failed delete.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so it is skipped when an outer transaction is
      // still open, for example when clearAllTables was called inside another transaction;
      // otherwise VACUUM rebuilds the file and returns the space freed by the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to the type converter classes its implementation reports as required.
   * RoomDatabase checks these at initialization against the converters supplied through the
   * builder and fails if one is missing.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BirthChartDao.class, BirthChartDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AstrologerDao.class, AstrologerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomerProfileDao.class, CustomerProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserPreferencesDao.class, UserPreferencesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InboxDao.class, InboxDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BannerDao.class, BannerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AppRateDao.class, AppRateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HoroscopeDao.class, HoroscopeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SharingDao.class, SharingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomerSupportDao.class, CustomerSupportDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * An empty set: no auto-migration spec class has to be supplied through the configuration.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Returns an empty list and ignores the spec map, so this class adds no automatic migrations; a
   * version change is handled only by migrations from the configuration or by the destructive path
   * through dropAllTables.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  /**
   * Double-checked lazy creation: the fast path returns the published instance without locking;
   * otherwise the lock on this database is taken and the field checked again, so two racing
   * threads still create a single BirthChartDao_Impl. All getters share this lock, so first-time
   * creation of different DAOs is serialized too.
   */
  @Override
  public BirthChartDao birthChartDoa() {
    if (_birthChartDao != null) {
      return _birthChartDao;
    } else {
      synchronized(this) {
        // Second check inside the lock: another thread may have set the field between the unlocked
        // read and taking the lock.
        if(_birthChartDao == null) {
          // The implementation is given this database and runs its queries through it.
          _birthChartDao = new BirthChartDao_Impl(this);
        }
        return _birthChartDao;
      }
    }
  }

  /**
   * Same double-checked pattern, yielding one shared AstrologerDao_Impl for this database object.
   */
  @Override
  public AstrologerDao astrologerDao() {
    if (_astrologerDao != null) {
      return _astrologerDao;
    } else {
      synchronized(this) {
        if(_astrologerDao == null) {
          _astrologerDao = new AstrologerDao_Impl(this);
        }
        return _astrologerDao;
      }
    }
  }

  /**
   * Same double-checked pattern, yielding one shared CustomerProfileDao_Impl for this database
   * object.
   */
  @Override
  public CustomerProfileDao customerProfileDao() {
    if (_customerProfileDao != null) {
      return _customerProfileDao;
    } else {
      synchronized(this) {
        if(_customerProfileDao == null) {
          _customerProfileDao = new CustomerProfileDao_Impl(this);
        }
        return _customerProfileDao;
      }
    }
  }

  /**
   * Same double-checked pattern, yielding one shared UserPreferencesDao_Impl for this database
   * object.
   */
  @Override
  public UserPreferencesDao userPreferencesDao() {
    if (_userPreferencesDao != null) {
      return _userPreferencesDao;
    } else {
      synchronized(this) {
        if(_userPreferencesDao == null) {
          _userPreferencesDao = new UserPreferencesDao_Impl(this);
        }
        return _userPreferencesDao;
      }
    }
  }

  /**
   * Same double-checked pattern, yielding one shared InboxDao_Impl for this database object.
   */
  @Override
  public InboxDao inboxDao() {
    if (_inboxDao != null) {
      return _inboxDao;
    } else {
      synchronized(this) {
        if(_inboxDao == null) {
          _inboxDao = new InboxDao_Impl(this);
        }
        return _inboxDao;
      }
    }
  }

  /**
   * Same double-checked pattern, yielding one shared BannerDao_Impl for this database object.
   */
  @Override
  public BannerDao bannerDao() {
    if (_bannerDao != null) {
      return _bannerDao;
    } else {
      synchronized(this) {
        if(_bannerDao == null) {
          _bannerDao = new BannerDao_Impl(this);
        }
        return _bannerDao;
      }
    }
  }

  /**
   * Same double-checked pattern, yielding one shared AppRateDao_Impl for this database object.
   */
  @Override
  public AppRateDao appRateDao() {
    if (_appRateDao != null) {
      return _appRateDao;
    } else {
      synchronized(this) {
        if(_appRateDao == null) {
          _appRateDao = new AppRateDao_Impl(this);
        }
        return _appRateDao;
      }
    }
  }

  /**
   * Same double-checked pattern, yielding one shared HoroscopeDao_Impl for this database object.
   */
  @Override
  public HoroscopeDao horoscopeDao() {
    if (_horoscopeDao != null) {
      return _horoscopeDao;
    } else {
      synchronized(this) {
        if(_horoscopeDao == null) {
          _horoscopeDao = new HoroscopeDao_Impl(this);
        }
        return _horoscopeDao;
      }
    }
  }

  /**
   * Same double-checked pattern, yielding one shared SharingDao_Impl for this database object.
   */
  @Override
  public SharingDao sharingDao() {
    if (_sharingDao != null) {
      return _sharingDao;
    } else {
      synchronized(this) {
        if(_sharingDao == null) {
          _sharingDao = new SharingDao_Impl(this);
        }
        return _sharingDao;
      }
    }
  }

  /**
   * Same double-checked pattern, yielding one shared CustomerSupportDao_Impl; the field is written
   * only here, so callers always get the same instance once it exists.
   */
  @Override
  public CustomerSupportDao customerSupportDao() {
    if (_customerSupportDao != null) {
      return _customerSupportDao;
    } else {
      synchronized(this) {
        if(_customerSupportDao == null) {
          _customerSupportDao = new CustomerSupportDao_Impl(this);
        }
        return _customerSupportDao;
      }
    }
  }
}
