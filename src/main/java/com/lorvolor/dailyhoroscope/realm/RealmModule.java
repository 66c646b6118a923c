/*
 * Sets up the app's Realm database in three layers. A configuration carrying a schema version and
 * one combined migration is wrapped in a RealmUnitOfWork, which is wrapped in turn in a
 * RealmTemplate. The schema version defaults to DB_VERSION and can be set through the second
 * constructor. commonMigration supplies one migration step. For files at version 7 or below, it
 * copies each old AppUsageStat row into DefaultPrefs and then removes that class.
 */
package com.lorvolor.dailyhoroscope.realm;

import android.app.Application;

import com.lorvolor.dailyhoroscope.UnitOfWork;
import com.lorvolor.dailyhoroscope.device.DeviceRepo;
import com.lorvolor.dailyhoroscope.utils.DefaultPrefs;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.time.Instant;
import java.util.Set;

public class RealmModule {

    /**
     * Schema version used by the no-argument constructor. Realm runs the migration when it opens a
     * file stored with a lower version.
     */
    public static final int DB_VERSION = 9;
    private final long dbVersion;

    public RealmModule() {
        this.dbVersion = DB_VERSION;
    }

    public RealmModule(final long dbVersion) {
        this.dbVersion = dbVersion;
    }

    RealmMigration commonMigration(final DeviceRepo deviceInfo) {
        return (realm, oldVersion, newVersion) -> {
            final RealmSchema schema = realm.getSchema();

            // Moves the old AppUsageStat table into DefaultPrefs and drops it
            if (oldVersion <= 7) {
                final String appUsageStatClassName = "AppUsageStat";

                final RealmObjectSchema appUsageStatSchema = schema.get(appUsageStatClassName);

                appUsageStatSchema.transform(obj -> {
                    // One timestamp is taken per row. It serves as the fallback for missing dates
                    // and is also passed as the second argument to migrate.
                    final long millis = Instant.now().toEpochMilli();

                    // Null fields get defaults: the install and last-start dates fall back to now,
                    // the previous start stays null, and the activation count falls back to 1.
                    long installDate = obj.isNull("installDate") ? millis : obj.getLong("installDate");
                    long lastStartDate = obj.isNull("lastStartDate") ? millis : obj.getLong("lastStartDate");
                    Long previousStartDate = obj.isNull("previousStartDate") ? null : obj.getLong("previousStartDate");
                    int activationCount = obj.isNull("activationCount") ? 1 : obj.getInt("activationCount");

                    final String version = deviceInfo.getShortDeviceMetadata().getApplicationVersion();
                    // migrate runs once for each AppUsageStat row that transform visits.
                    DefaultPrefs.INSTANCE.migrate(
                            installDate,
                            millis,
                            version,
                            previousStartDate,
                            lastStartDate,
                            activationCount
                    );
                });

                // Removal must come after transform, so the rows are read before the class and its
                // data are dropped.
                schema.remove(appUsageStatClassName);
            }
        };
    }

    RealmConfiguration provideConfiguration(final Application application,
                                            final Set<RealmMigration> migrations) {
        // Realm has to be initialised with a context before the builder is used.
        Realm.init(application);
        final RealmConfiguration.Builder realmConfigBuilder = new RealmConfiguration.Builder();

        // A configuration holds a single migration, so every migration in the injected set is
        // combined into one UnitedMigration.
        realmConfigBuilder.migration(new UnitedMigration(migrations));

        realmConfigBuilder.schemaVersion(dbVersion);

        return realmConfigBuilder.build();
    }

    UnitOfWork provideRealmUnitOfWork(final RealmConfiguration realmConfiguration,
                                      final Set<UnitOfWork.Listener> listeners) {
        return new RealmUnitOfWork(realmConfiguration, listeners);
    }

    RealmTemplate provideRealmTemplate(final UnitOfWork realmUnitOfWork) {
        // The cast requires a RealmUnitOfWork, as provideRealmUnitOfWork supplies. Any other
        // UnitOfWork implementation throws ClassCastException here.
        return new RealmTemplate((RealmUnitOfWork) realmUnitOfWork);
    }
}
