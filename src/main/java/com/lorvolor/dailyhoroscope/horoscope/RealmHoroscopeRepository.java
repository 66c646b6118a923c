/*
 * Stores horoscopes and sharing records in Realm and posts change, rate and share events after
 * each write. Every write runs inside a realmTemplate.executeInRealm callback. Every object handed
 * back to callers is detached with copyFromRealm, so callers never hold managed Realm objects.
 * Each content period is meant to point at one horoscope: addOrUpdate clears the period on older
 * entries before saving, and getHoroscopes still keeps only one row per period with distinct. For
 * syncing, the repository finds shown or rated horoscopes and unsynced shares, and callers later
 * mark them synced through markSynced and setSharingIntoSynced.
 */
package com.lorvolor.dailyhoroscope.horoscope;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.crashlytics.android.answers.ContentViewEvent;
import com.google.common.base.Optional;
import com.lorvolor.dailyhoroscope.Events;
import com.lorvolor.dailyhoroscope.realm.RealmTemplate;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.LinkedList;
import java.util.List;

import org.threeten.bp.Instant;

import timber.log.Timber;

import static com.google.common.base.Optional.fromNullable;
import static com.google.common.base.Preconditions.checkNotNull;
import static com.lorvolor.dailyhoroscope.FabricAnswersUtil.withAnswers;
import static com.lorvolor.dailyhoroscope.horoscope.ContentPeriod.MONTHLY;
import static com.lorvolor.dailyhoroscope.horoscope.ContentPeriod.TODAY;
import static com.lorvolor.dailyhoroscope.horoscope.ContentPeriod.TOMORROW;
import static com.lorvolor.dailyhoroscope.horoscope.ContentPeriod.WEEKLY;
import static com.lorvolor.dailyhoroscope.utils.Convertors.convertFromEnum;
import static com.lorvolor.dailyhoroscope.utils.Convertors.convertFromEnums;

final class RealmHoroscopeRepository implements HoroscopeRepository {

    /**
     * Realm field names used in queries; they have to match the field names of HoroscopeContainer
     * and ShareInfo, or Realm rejects the query at run time.
     */
    private static final String ID = "id";
    private static final String RATE_DATE = "rateDate";
    private static final String SHOW_DATE = "showDate";
    private static final String DATE_OF_SHARING = "dateOfSharing";
    private static final String RATE_STATUS = "rateStatus";
    private static final String PERIOD = "period";

    private final RealmTemplate realmTemplate;
    private final Events events;

    /**
     * Fails fast with NullPointerException on either null dependency, so every later method can
     * use both fields without checks.
     */
    RealmHoroscopeRepository(final RealmTemplate realmTemplate, final Events events) {
        checkNotNull(realmTemplate, "realmTemplate is mandatory");
        this.realmTemplate = realmTemplate;
        checkNotNull(events, "events is mandatory");
        this.events = events;
    }

    /**
     * Saves the container as the only holder of its period and posts a HoroscopeChangeEvent. The
     * second flag is set only when a stored entry without a show date receives one. For example, a
     * stored showDate of null and an incoming non-null showDate give (id, true); any other update
     * gives (id).
     */
    @Override
    public void addOrUpdate(final HoroscopeContainer horoscopeContainer) {

        checkNotNull(horoscopeContainer, "HoroscopeContainer is mandatory");

        final long id = horoscopeContainer.getId();

        realmTemplate.executeInRealm((Realm db) -> {
            // detach every stored horoscope from this period before saving the new one
            final RealmQuery<HoroscopeContainer> queryOfSamePeriod = db.where(HoroscopeContainer.class);
            queryOfSamePeriod.equalTo(PERIOD, convertFromEnum(horoscopeContainer.getPeriod()));
            final RealmResults<HoroscopeContainer> results = queryOfSamePeriod.findAll();
            for (HoroscopeContainer container : results) {
                container.clearPeriod();
            }

            final RealmQuery<HoroscopeContainer> query = db.where(HoroscopeContainer.class);
            query.equalTo(ID, id);
            final HoroscopeContainer existingHoroscope = query.findFirst();

            final HoroscopeChangeEvent event;
            // A new id is inserted as a managed copy, and the caller's object itself stays
            // unmanaged.
            if (existingHoroscope == null) {
                db.copyToRealmOrUpdate(horoscopeContainer);
                event = new HoroscopeChangeEvent(id);
            } else {
                // The stored show date is read before updateData runs, so the comparison sees the
                // old state.
                if (existingHoroscope.getShowDate() == null && horoscopeContainer.getShowDate() != null) {
                    event = new HoroscopeChangeEvent(id, true);
                } else {
                    event = new HoroscopeChangeEvent(id);
                }
                existingHoroscope.updateData(horoscopeContainer);
            }
            // The event is posted from inside the callback, after the stored data has been
            // changed.
            events.post(event);
            return null;
        });
    }

    /**
     * Returns true only when the id exists and canBeShowed allows it. In that case it logs an
     * analytics content view, marks the entry shown and posts a flagged change event. A missing id
     * only logs a warning and returns false.
     */
    @Override
    public boolean markShowed(final long id) {
        return realmTemplate.executeInRealm((Realm db) -> {
            final RealmQuery<HoroscopeContainer> query = db.where(HoroscopeContainer.class);
            query.equalTo(ID, id);
            final HoroscopeContainer defaultContainer = query.findFirst();
            boolean result = false;
            if (defaultContainer == null) {
                Timber.w("Can't set fact showing, no horoscope with id %d in DB", id);
            } else if (defaultContainer.canBeShowed()) {

                Timber.i("Set content %s showed", id);
                withAnswers(answers -> {
                    answers.logContentView(new ContentViewEvent()
                            .putContentName("Horoscope")
                            .putContentType("Horoscope")
                            .putContentId(String.valueOf(id)));
                });
                defaultContainer.setShowed();
                final HoroscopeChangeEvent event = new HoroscopeChangeEvent(id, true);
                events.post(event);
                result = true;
            }
            return result;
        });
    }

    /**
     * An unknown id is logged and ignored, and no event is posted. Otherwise the rate is stored
     * and a HoroscopeRateEvent carries the same value.
     */
    @Override
    public void updateRate(final long id, @NonNull final LikeDislike rate) {
        checkNotNull(rate, "Like/Dislike state is mandatory");
        realmTemplate.executeInRealm((Realm db) -> {
            final RealmQuery<HoroscopeContainer> query = db.where(HoroscopeContainer.class);
            query.equalTo(ID, id);
            final HoroscopeContainer horoscopeContainer = query.findFirst();
            if (horoscopeContainer == null) {
                Timber.w("Can't set fact rating, no horoscope with id %d in DB", id);
            } else {
                horoscopeContainer.setRate(rate);
                final HoroscopeRateEvent event = new HoroscopeRateEvent(id, rate);
                events.post(event);
            }
        });
    }

    /**
     * Sets the sync date and returns a detached copy that callers can use outside the Realm
     * callback. Returns null when the id is absent.
     */
    @Override
    @Nullable
    public HoroscopeContainer markSynced(final long id, final Instant syncDate) {
        checkNotNull(syncDate, "syncDate is mandatory");

        return realmTemplate.executeInRealm((Realm db) -> {
            final RealmQuery<HoroscopeContainer> query = db.where(HoroscopeContainer.class);
            query.equalTo(ID, id);
            final HoroscopeContainer container = query.findFirst();
            final HoroscopeContainer result;
            if (container == null) {
                Timber.w("Can't sync, no horoscope with id %d in DB", id);
                result = null;
            } else {
                container.setSynced(syncDate);
                result = db.copyFromRealm(container);
            }
            return result;
        });
    }


    /**
     * distinct keeps one row per requested period even if two entries share a period. Results are
     * ordered by the stored period value and copied out of Realm.
     */
    @Override
    public List<HoroscopeContainer> getHoroscopes(final ContentPeriod... contentPeriods) {
        checkNotNull(contentPeriods, "Content periods is mandatory");
        return realmTemplate.findInRealm(db -> {
            final RealmQuery<HoroscopeContainer> query = db.where(HoroscopeContainer.class);
            query.in(PERIOD, convertFromEnums(contentPeriods));
            query.distinct(PERIOD);
            query.sort(PERIOD);

            final RealmResults<HoroscopeContainer> results = query.findAll();
            return db.copyFromRealm(results);
        });
    }

    /**
     * Because getHoroscopes keeps one row per period, a single period yields at most one entry;
     * the result is null when none is stored.
     */
    @Override
    public HoroscopeContainer getHoroscope(final ContentPeriod contentPeriods) {
        List<HoroscopeContainer> horoscopeContainers = getHoroscopes(contentPeriods);
        return horoscopeContainers.isEmpty() ? null : horoscopeContainers.get(0);
    }

    /**
     * True when a TODAY horoscope has a show date strictly earlier than the given instant,
     * compared as epoch milliseconds. For example, a date of 5000 ms matches a show date of 4999
     * but not one of 5000.
     */
    @Override
    public boolean isTodayReadBeforeDate(Instant date) {
        checkNotNull(date, "date is mandatory");

        final long time = date.toEpochMilli();

        return realmTemplate.findInRealm((Realm db) -> {
            final RealmQuery<HoroscopeContainer> query = db.where(HoroscopeContainer.class);
            query.equalTo(PERIOD, convertFromEnum(ContentPeriod.TODAY));
            // Never-shown entries are excluded explicitly before the range test.
            query.isNotNull(SHOW_DATE);
            query.lessThan(SHOW_DATE, time);
            return query.findFirst() != null;
        });
    }

    /**
     * Selects shown or rated horoscopes in Realm, then applies isSyncNeeded in Java because that
     * rule is a method, not a query. Each match is copied out one at a time.
     */
    @Override
    public List<HoroscopeContainer> getUnSyncedHoroscopes() {
        return realmTemplate.findInRealm(db -> {
            final RealmQuery<HoroscopeContainer> query = db.where(HoroscopeContainer.class);
            // read or rated
            query.isNotNull(SHOW_DATE);
            // or() joins only the two null checks, so the query means "showDate set or rateDate
            // set".
            query.or();
            query.isNotNull(RATE_DATE);

            final RealmResults<HoroscopeContainer> results = query.findAll();

            final List<HoroscopeContainer> result = new LinkedList<>();
            for (final HoroscopeContainer data : results) {
                if (data.isSyncNeeded()) {
                    result.add(db.copyFromRealm(data));
                }
            }
            return result;
        });
    }

    /**
     * Counts entries of the four periods that canBeShowed allows but that are not yet shown. Each
     * period contributes at most one entry, so the count is between 0 and 4. The work is deferred
     * until subscription and runs on the IO scheduler.
     */
    @Override
    public Single<Integer> countUnreadHoroscopes() {
        return Single.fromCallable(() -> {
            int count = 0;
            final List<HoroscopeContainer> horoscopes = getHoroscopes(TODAY, TOMORROW, WEEKLY, MONTHLY);
            for (final HoroscopeContainer horoscope : horoscopes) {
                if (horoscope.canBeShowed() && !horoscope.isShowed()) {
                    count++;
                }
            }
            return count;

        }).subscribeOn(Schedulers.io());
    }

    /**
     * Returns the latest rateDate among liked entries. Realm's max returns null when nothing
     * matches, and that becomes Optional.absent(); otherwise the millisecond value is turned into
     * an Instant.
     */
    @Override
    public Optional<Instant> lastLikeDate() {
        return realmTemplate.findInRealm(db -> {
            final RealmQuery<HoroscopeContainer> query = db.where(HoroscopeContainer.class);
            // liked
            query.isNotNull(RATE_DATE);
            query.equalTo(RATE_STATUS, true);

            return Optional.fromNullable(query.max(RATE_DATE))
                    .transform(o -> Instant.ofEpochMilli(o.longValue()));

        });
    }

    /**
     * Same as lastLikeDate but with rateStatus false, and with the same handling of an empty
     * result.
     */
    @Override
    public Optional<Instant> lastDislikeDate() {
        return realmTemplate.findInRealm(db -> {
            final RealmQuery<HoroscopeContainer> query = db.where(HoroscopeContainer.class);
            // disliked
            query.isNotNull(RATE_DATE);
            query.equalTo(RATE_STATUS, false);

            return Optional.fromNullable(query.max(RATE_DATE))
                    .transform(o -> Instant.ofEpochMilli(o.longValue()));

        });
    }

    /**
     * Attaches the share record to the horoscope it names and posts a HoroscopeShareEvent with the
     * sharing package. A missing horoscope only logs a warning, and nothing is stored.
     */
    @Override
    public void saveSharingFact(final ShareInfo shareInfo) {
        checkNotNull(shareInfo, "shareInfo is mandatory");

        realmTemplate.executeInRealm((Realm db) -> {
            final long sharedContentID = shareInfo.getSharedContentID();
            final RealmQuery<HoroscopeContainer> query = db.where(HoroscopeContainer.class);
            query.equalTo(ID, sharedContentID);
            final HoroscopeContainer defaultContainer = query.findFirst();

            if (defaultContainer == null) {
                Timber.w("Can't save fact of sharing. No horoscope with id %d",
                        sharedContentID);
            } else {
                defaultContainer.addSharingInfo(shareInfo);
                final HoroscopeShareEvent event = new HoroscopeShareEvent(sharedContentID, shareInfo.getSharingPackage());
                events.post(event);
            }
        });
    }

    /**
     * Finds the newest share in two steps: it first takes the maximum dateOfSharing, then loads
     * the record with that value. Since dateOfSharing is ShareInfo's primary key, the second
     * lookup matches at most one row. The result is absent when no shares exist.
     */
    @Override
    public Optional<ShareInfo> getLastSharingInfo() {
        return realmTemplate.findInRealm(db -> {
            final Number maxDate = db.where(ShareInfo.class).max(DATE_OF_SHARING);
            ShareInfo result = null;
            if (maxDate != null) {
                final long maxDataLong = maxDate.longValue();
                final RealmQuery<ShareInfo> query = db.where(ShareInfo.class);
                query.equalTo(DATE_OF_SHARING, maxDataLong);
                final ShareInfo lastSharingData = query.findFirst();
                if (lastSharingData != null) {
                    result = db.copyFromRealm(lastSharingData);
                }
            }
            return fromNullable(result);
        });
    }

    /**
     * The id is a sharing timestamp in epoch milliseconds, the primary key of ShareInfo. An
     * unknown value is ignored without logging.
     */
    @Override
    public void setSharingIntoSynced(final Long id) {
        checkNotNull(id, "id is mandatory");
        realmTemplate.executeInRealm(db -> {
            final RealmQuery<ShareInfo> query = db.where(ShareInfo.class);
            query.equalTo(DATE_OF_SHARING, id);
            final ShareInfo sharingData = query.findFirst();
            if (sharingData != null) {
                sharingData.setSynced();
            }
            return null;
        });
    }

    /**
     * Returns detached copies of every share whose synced flag is still false. The field name is
     * written as a literal here, not as a constant.
     */
    @Override
    public List<ShareInfo> getNotSyncedSharingInfos() {
        return realmTemplate.executeInRealm(db -> {
            final RealmQuery<ShareInfo> query = db.where(ShareInfo.class);
            query.equalTo("synced", false);
            final RealmResults<ShareInfo> all = query.findAll();
            return db.copyFromRealm(all);
        });
    }
}
