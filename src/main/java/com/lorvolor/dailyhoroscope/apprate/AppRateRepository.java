package com.lorvolor.dailyhoroscope.apprate;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;

import java.util.List;

/**
 * Storage for rate log entries. The rate date in epoch millis serves as the key for lookup and for
 * marking entries synced.
 */
public interface AppRateRepository {
    /***
     * Save new rate log entry
     * @param rate rate to save
     */
    void saveRate(@NonNull AppRateLog rate);
    /***
     * Load Last {@link AppRate}
     * @return rate
     */
    @NonNull Optional<AppRate> getLastRate();

    /***
     * Load all non synchronized rates.
     *
     */
    @NonNull List<AppRateLog> getUnSyncedRates();

    /**
     * Mark the rate with the given rate date as synchronized
     * @param rateKey rate date, epoch millis
     */
    void markSynced(@NonNull Long rateKey);
}
