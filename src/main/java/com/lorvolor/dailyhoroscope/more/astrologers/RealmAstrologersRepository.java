/*
 * Stores Astrologer objects in Realm and reads them back. Writes use copyToRealmOrUpdate inside
 * executeInRealm and then post AstrologersChangedEvent, which the presenter uses as a cue to
 * reload. Reads run lazily on the io scheduler and return detached copies, filtered and sorted.
 */
package com.lorvolor.dailyhoroscope.more.astrologers;

import com.google.common.base.Preconditions;
import com.lorvolor.dailyhoroscope.Events;
import com.lorvolor.dailyhoroscope.realm.RealmTemplate;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

final class RealmAstrologersRepository
    implements AstrologersRepository {
  private final RealmTemplate realmTemplate;
  private final Events events;

  RealmAstrologersRepository(final RealmTemplate realmTemplate, final Events events) {
    Preconditions.checkNotNull(realmTemplate, "realmTemplate is mandatory");
    this.realmTemplate = realmTemplate;
    Preconditions.checkNotNull(events, "events is mandatory");
    this.events = events;
  }

  @Override
  public void addOrUpdate(final Astrologer astrologer) {
    Preconditions.checkNotNull(astrologer, "Astrologer is mandatory");

    realmTemplate.executeInRealm(realm -> {
      realm.copyToRealmOrUpdate(astrologer);
      // The event is posted inside the realm callback, before executeInRealm returns.
      events.post(new AstrologersChangedEvent());
    });
  }

  @Override
  public Single<List<Astrologer>> getAstrologers() {
    return Single
        .fromCallable(() -> realmTemplate.findInRealm(realm -> {
          final RealmQuery<Astrologer> query = realm.where(Astrologer.class);

          // Only rows whose hiddenDate is null count as visible, and they are ordered by id with
          // the highest first.
          query.isNull("hiddenDate");
          query.sort("id", Sort.DESCENDING);

          final RealmResults<Astrologer> databaseResult = query.findAll();

          // An empty result gives a new ArrayList instead of going through copyFromRealm; a
          // non-empty one gives unmanaged copies.
          return databaseResult.isEmpty() ? new ArrayList<>()
                                          : realm.copyFromRealm(databaseResult);
        }))
        .subscribeOn(Schedulers.io());
  }

  @Override
  public void saveAll(final List<Astrologer> astrologers) {
    Preconditions.checkNotNull(astrologers, "Astrologers is mandatory");

    realmTemplate.executeInRealm(realm -> {
      // The whole list is written in one executeInRealm call, and one event follows the batch; an
      // empty list still posts the event.
      for (final Astrologer astrologer : astrologers) {
        realm.copyToRealmOrUpdate(astrologer);
      }
      events.post(new AstrologersChangedEvent());
    });
  }
}
