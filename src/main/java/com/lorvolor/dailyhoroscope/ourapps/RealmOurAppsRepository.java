/*
 * Keeps app clicks as OurAppClick records in Realm through RealmTemplate. A write runs on an IO
 * thread and posts an OurAppClickEvent after the record is copied in. A read tests whether any
 * record matches the app's enum name. It does this either once on an IO thread or as a stream that
 * emits only when the answer changes.
 */
package com.lorvolor.dailyhoroscope.ourapps;

import com.google.common.base.Preconditions;
import com.lorvolor.dailyhoroscope.Events;
import com.lorvolor.dailyhoroscope.realm.RealmTemplate;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.time.Instant;

final class RealmOurAppsRepository implements OurAppsRepository {

    private final RealmTemplate realmTemplate;

    private final Events events;

    RealmOurAppsRepository(final RealmTemplate realmTemplate,
                           final Events events) {
        this.realmTemplate = Preconditions.checkNotNull(realmTemplate, "realmTemplate is mandatory");
        this.events = Preconditions.checkNotNull(events, "events is mandatory");
    }

    @Override
    public void registerAppClick(final Instant date, final OurAppType appPackage) {
        Preconditions.checkNotNull(date, "date is mandatory");
        Preconditions.checkNotNull(appPackage, "appPackage is mandatory");

        // The method returns before the write happens. The event is posted inside the same
        // executeInRealm block, after copyToRealm, so it never goes out before the record has been
        // handed to Realm.
        Schedulers.io().scheduleDirect(() -> {
            realmTemplate.executeInRealm(realm -> {
                realm.copyToRealm(new OurAppClick(date, appPackage));
                events.post(new OurAppClickEvent(appPackage));
            });
        });
    }

    @Override
    public Single<Boolean> isAppClicked(final OurAppType appPackage) {
        return Single.<Boolean>fromCallable(() -> realmTemplate.findInRealm(realm -> {
            // Matches on appPackage.name(), so stored records must hold the enum constant name.
            // Any one matching record, whatever its time, counts as clicked.
            final OurAppClick ourAppClicked = realm.where(OurAppClick.class).equalTo("appPackage", appPackage.name()).findFirst();
            return ourAppClicked != null;
        }))
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Flowable<Boolean> observeClickedState(final OurAppType appPackage) {
        // distinctUntilChanged drops repeated values. For example, a second click keeps the result
        // true and emits nothing new.
        return realmTemplate.observeFindAllQuery(realm -> realm.where(OurAppClick.class).equalTo("appPackage", appPackage.name()))
                .map(ourAppClickModels -> !ourAppClickModels.isEmpty())
                .distinctUntilChanged();
    }
}
