/*
 * Stores and queries AppRateLog entries in Realm, running each operation through RealmTemplate.
 * Entries are looked up by their rateDate in epoch millis: getLastRate picks the highest one, and
 * markSynced updates the entry with a given date. getUnSyncedRates returns accepted entries that
 * are not yet synced.
 */
package com.lorvolor.dailyhoroscope.apprate;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.lorvolor.dailyhoroscope.realm.RealmTemplate;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

final class RealmAppRateRepository implements AppRateRepository {
    /**
     * Must match the rateDate field name in AppRateLog, because the queries look the field up by
     * this string.
     */
    private static final String FIELD_RATE_DATE = "rateDate";
    private final RealmTemplate realmTemplate;

    @Inject
    RealmAppRateRepository(RealmTemplate realmTemplate) {
        Preconditions.checkNotNull(realmTemplate, "realmTemplate is mandatory");
        this.realmTemplate = realmTemplate;
    }

    /***
     * Save new rate log entry
     *
     * @param rate rate to save
     */
    @Override
    public void saveRate(@NonNull AppRateLog rate) {
        Preconditions.checkNotNull(rate, "rate is mandatory");
        realmTemplate.executeInRealm(realm -> realm.copyToRealm(rate));
    }


    @Override
    public Optional<AppRate> getLastRate() {
        // max returns null when there are no entries, and fromNullable turns that into an absent
        // Optional. If two entries share the same millisecond, findFirst returns only one of them.
        return realmTemplate.findInRealm(realm -> Optional.fromNullable(realm
                .where(AppRateLog.class)
                .max(FIELD_RATE_DATE))
                .transform(maxDate -> {
                    long latestRateDate = maxDate.longValue();
                    AppRateLog appRateLog = realm.where(AppRateLog.class)
                            .equalTo(FIELD_RATE_DATE, latestRateDate).findFirst();
                    return appRateLog == null ? null : new AppRate(appRateLog);
                })
        );
    }

    @Override
    public List<AppRateLog> getUnSyncedRates() {
        return realmTemplate.findInRealm(realm -> {
            RealmResults<AppRateLog> result = realm
                    .where(AppRateLog.class)
                    .equalTo("rateAccepted", Boolean.TRUE)
                    .findAll();
            List<AppRateLog> rates = new ArrayList<>();
            if(result != null && !result.isEmpty()) {
                for (AppRateLog logEntity : result) {
                    if (!logEntity.isSynced()) {
                        // copyFromRealm returns unmanaged copies that do not depend on this Realm
                        // instance.
                        rates.add(realm.copyFromRealm(logEntity));
                    }
                }
            }
            return rates;
        });
    }

    @Override
    public void markSynced(@NonNull Long rateKey) {
        Preconditions.checkNotNull(rateKey, "id is mandatory");
        realmTemplate.executeInRealm(realm -> {
            AppRateLog appRateLog = realm
                    .where(AppRateLog.class)
                    .equalTo(FIELD_RATE_DATE, rateKey)
                    .findFirst();
            if (appRateLog != null) {
                // Setting syncDate equal to rateDate makes isSynced true through its equality
                // check. For example, rateDate 1000 with markSynced(1000) gives syncDate 1000. An
                // unknown key changes nothing.
                appRateLog.markSynced(rateKey);
            }
        });
    }
}
