/*
 * Storage contract for horoscope containers, their rate, shown and sync state, and sharing facts.
 * The presenter reads lists by period through it and writes rates, shown marks and sharing facts.
 */
package com.lorvolor.dailyhoroscope.horoscope;

import com.google.common.base.Optional;

import io.reactivex.Single;

import java.util.List;

import org.threeten.bp.Instant;

public interface HoroscopeRepository {

    HoroscopeContainer getHoroscope(ContentPeriod period);

    List<HoroscopeContainer> getHoroscopes(ContentPeriod ... periods);

    HoroscopeContainer markSynced(long ID, Instant sentDate);

    void addOrUpdate(HoroscopeContainer result);

    List<HoroscopeContainer> getUnSyncedHoroscopes();

    Optional<Instant> lastDislikeDate();

    Optional<Instant> lastLikeDate();

    boolean isTodayReadBeforeDate(Instant instant);

    /**
     * The presenter pushes local changes after the shown timer only when this returns true.
     */
    boolean markShowed(long id);

    void updateRate(long id, LikeDislike rate);

    Single<Integer> countUnreadHoroscopes();

    List<ShareInfo> getNotSyncedSharingInfos();

    Optional<ShareInfo> getLastSharingInfo();

    void setSharingIntoSynced(Long ID);

    void saveSharingFact(ShareInfo info);
}
