package com.lorvolor.dailyhoroscope.banner;

import com.google.common.base.Optional;

import io.reactivex.Single;

import java.util.List;

import org.threeten.bp.Instant;

public interface BannerRepository {
    /**
     * Store the given banners as active and mark all other banners as non-active.
     *
     * @param banners the banners.
     */
    void replaceActiveBanners(List<Banner> banners);

    /**
     * Emits a randomly picked active banner that has no redirect date, or absent when none
     * matches.
     */
    Single<Optional<Banner>> getBanner();

    /**
     * Returns detached copies of banners whose click still needs sending.
     */
    List<Banner> getBannersForSending();

    /**
     * Mark the banner as synced.
     *
     * @param bannerId the banner id.
     * @param syncDate the sync date.
     */
    void markSynced(long bannerId, final Instant syncDate);

    /**
     * Mark the banner as clicked.
     *
     * @param bannerId the banner id.
     */
    void markClicked(long bannerId);

    /**
     * Remove all synced, non-active banners in the db.
     */
    void clearNonActiveBanners();
}
