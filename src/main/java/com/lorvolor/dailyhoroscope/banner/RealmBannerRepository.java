/*
 * Stores banners in Realm and keeps their active flags in step with the latest banner list.
 * Activation and click changes are announced by posting BannerChangeEvent objects through Events.
 * replaceActiveBanners and the mark methods change stored rows inside executeInRealm. getBanner
 * and getBannersForSending read through findInRealm and return unmanaged copies.
 * clearNonActiveBanners deletes banners that are both synced and inactive, without posting events.
 */
package com.lorvolor.dailyhoroscope.banner;

import android.annotation.SuppressLint;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.lorvolor.dailyhoroscope.Events;
import com.lorvolor.dailyhoroscope.realm.RealmTemplate;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.threeten.bp.Instant;

@SuppressFBWarnings("MDM_RANDOM_SEED")
final class RealmBannerRepository implements BannerRepository {
    /**
     * Realm field names used in the queries. A name that differs from the Banner model's field
     * makes those queries fail.
     */
    private static final String FIELD_BANNER_ID = "bannerId";
    private static final String FIELD_ACTIVE = "active";

    private final RealmTemplate realmTemplate;
    private final Events events;

    RealmBannerRepository(final RealmTemplate realmTemplate, final Events events) {
        super();
        Preconditions.checkNotNull(realmTemplate, "realmTemplate is mandatory");
        this.realmTemplate = realmTemplate;

        Preconditions.checkNotNull(events, "events is mandatory");
        this.events = events;
    }

    @Override
    public void replaceActiveBanners(final List<Banner> banners) {
        Preconditions.checkNotNull(banners, "banner is mandatory");

        this.realmTemplate.executeInRealm(realm -> {
            //Update the activation status. create the banner, when necessary.
            final List<Long> activeBannerIDs = new LinkedList<>();
            for (final Banner updatedBanner : banners) {
                final long bannerID = updatedBanner.getBannerID();
                final RealmQuery<Banner> query = realm.where(Banner.class);
                query.equalTo(FIELD_BANNER_ID, bannerID);
                Banner existingBanner = query.findFirst();
                // A new banner is copied in as given. An existing one only has its activity status
                // set, so other fields of the incoming object are not copied onto it.
                if (existingBanner == null) {
                    realm.copyToRealm(updatedBanner);
                } else {
                    // Keep redirect date from existing banner.
                    existingBanner.updateActivityStatus(true);
                }

                // Posted for every incoming banner, whether or not its state changed.
                final BannerChangeEvent event = new BannerChangeEvent(bannerID);
                events.post(event);

                activeBannerIDs.add(bannerID);
            }

            RealmResults<Banner> nonActiveBanners;

            // An empty list leaves no IDs to exclude, so every stored banner is treated as
            // non-active.
            if (activeBannerIDs.isEmpty()) {
                nonActiveBanners = realm.where(Banner.class).findAll();
            } else {
                // Mark all non-updated banners as non-active.
                final RealmQuery<Banner> query = realm.where(Banner.class);
                final Long[] activeBannerIDsArray = activeBannerIDs.toArray(new Long[0]);
                query.not().in(FIELD_BANNER_ID, activeBannerIDsArray);
                nonActiveBanners = query.findAll();
            }

            for (final Banner nonActiveBanner : nonActiveBanners) {
                // Unlike the incoming banners, a deactivated banner posts an event only when
                // updateActivityStatus returns true.
                boolean statusChanged = nonActiveBanner.updateActivityStatus(false);
                if (statusChanged) {
                    //inform listeners, if changes are done
                    final BannerChangeEvent event = new BannerChangeEvent(nonActiveBanner.getBannerID());
                    events.post(event);
                }
            }

            return null;
        });
    }

    @SuppressLint("TrulyRandom")   // Random instance is for UI, not security.
    @Override
    public Single<Optional<Banner>> getBanner() {
        // The query runs on the io scheduler when the Single is subscribed, not when getBanner is
        // called. Candidates are active banners with no redirectDate, and one is picked at random:
        // three candidates give nextInt(3), an index from 0 to 2. Wrapping the result in Optional
        // means an empty result arrives as absent rather than null.
        return Single.fromCallable(() ->
                realmTemplate.findInRealm(realm -> {
                    final RealmQuery<Banner> query = realm.where(Banner.class);
                    query.isNull("redirectDate");
                    query.equalTo(FIELD_ACTIVE, Boolean.TRUE);
                    final RealmResults<Banner> bannerList = query.findAll();


                    // transform runs only when a banner was picked, and it returns an unmanaged
                    // copy of that banner.
                    return Optional.fromNullable(bannerList.isEmpty()
                            ? null
                            : bannerList.get(new Random().nextInt(bannerList.size())))
                            .transform(banner -> realm.copyFromRealm(banner));
                })
        )
                .subscribeOn(Schedulers.io());
    }


    @Override
    public List<Banner> getBannersForSending() {
        // Scans every stored banner and copies out those whose isBannerClickSendNeeded is true.
        // When none qualify, the list is empty rather than null.
        return realmTemplate.findInRealm(realm -> {
            RealmResults<Banner> allBanner = realm.where(Banner.class).findAll();
            List<Banner> bannerForSending = new ArrayList<>();
            for (Banner banner : allBanner) {
                if (banner.isBannerClickSendNeeded()) {
                    bannerForSending.add(realm.copyFromRealm(banner));
                }
            }
            return bannerForSending;
        });
    }

    @Override
    public void markSynced(long bannerId, Instant syncDate) {
        // An unknown bannerId is ignored, and unlike markClicked this method posts no event.
        realmTemplate.executeInRealm(realm -> {
            final RealmQuery<Banner> query = realm.where(Banner.class);
            query.equalTo(FIELD_BANNER_ID, bannerId);
            Banner banner = query.findFirst();
            if (banner != null) {
                banner.markSynced(syncDate);
            }
            return null;
        });
    }


    @Override
    public void markClicked(long bannerId) {
        // The event, with wasClicked set to true, is posted only when the banner exists.
        realmTemplate.executeInRealm(realm -> {
            final RealmQuery<Banner> query = realm.where(Banner.class);
            query.equalTo(FIELD_BANNER_ID, bannerId);
            final Banner banner = query.findFirst();
            if (banner != null) {
                banner.markClicked();
                final BannerChangeEvent event = new BannerChangeEvent(banner.getBannerID(), true);
                events.post(event);
            }
            return null;
        });
    }

    @Override
    public void clearNonActiveBanners() {
        realmTemplate.executeInRealm(realm -> {
            final RealmQuery<Banner> query = realm.where(Banner.class);
            // Requiring a syncDate above 0 keeps inactive banners that were never synced.
            query.greaterThan("syncDate", 0); //only banners that were synced.
            query.equalTo(FIELD_ACTIVE, Boolean.FALSE);
            final RealmResults<Banner> nonActiveBannerList = query.findAll();
            if (!nonActiveBannerList.isEmpty()) {
                nonActiveBannerList.deleteAllFromRealm();
            }
            return null;
        });
    }
}
