/*
 * Decides when to ask the user to rate the app, on three triggers: each change of the like fact
 * observed from HoroscopeService, each lifecycle start, and each sync batch passed to consume.
 * Each trigger applies its own preconditions and then calls canBeRated. canBeRated checks
 * acceptance on the current version, activations and time since the last offer, time since the
 * last accepted rate, and time since the last dislike. When a trigger passes,
 * AppRateManager.requestRate is called, with a three-second duration on start. All decisions read
 * shared state from DefaultPrefs, AppRateManager's rate records and HoroscopeService dates.
 */
package com.lorvolor.dailyhoroscope

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.soltetra.android.yodhapickers.Country

import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.freecontent.SharingService
import com.bravovel.soltetra.server.Changes
import com.bravovel.soltetra.server.ChangesListener
import com.google.common.base.Optional
import com.lorvolor.dailyhoroscope.apprate.AppRateManager
import com.lorvolor.dailyhoroscope.customer.CustomerProfileService
import com.lorvolor.dailyhoroscope.horoscope.HoroscopeService
import com.lorvolor.dailyhoroscope.utils.DefaultPrefs

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings

import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

import mu.KotlinLogging

class HoroscopeAppRater(
    internal val appRateManager: AppRateManager,
    private val customerProfileService: CustomerProfileService,
    private val appScope: AppScope,
    private val horoscopeService: HoroscopeService,
    private val sharingService: SharingService,
) : DefaultLifecycleObserver, ChangesListener {
    /**
     * SC1 thresholds belong to the like path, SC2 to the start path and SC3 to the sync path.
     */
    companion object {
        private const val ACTIVATIONS_AFTER_LAST_OFFER_COMMON = 3
        private const val ACTIVATIONS_AFTER_LAST_OFFER_AFTER_SYNC = 7
        private const val ACTIVATIONS_AFTER_LAST_OFFER_AFTER_SYNC_INDIA_NEPAL = 14
        internal val TIME_AFTER_LAST_OFFER: Duration = Duration.ofDays(28)
        private val EXPIRE_SHARE_TIME = Duration.ofMinutes(1)
        private val TIME_AFTER_LAST_RATE_BUTTON_PRESS_SC1 = Duration.ofDays(84)
        private val TIME_AFTER_LAST_RATE_BUTTON_PRESS_SC2 = Duration.ofDays(140)
        private val TIME_AFTER_LAST_RATE_BUTTON_PRESS_SC3 = Duration.ofDays(140)
        private val TIME_AFTER_INSTALL_SC1 = Duration.ofHours(12)
        private val TIME_AFTER_INSTALL_SC23 = Duration.ofHours(48)
        private val TIME_AFTER_INSTALL_SC23_INDIA_NEPAL = Duration.ofHours(96)
        private val TIME_AFTER_LAST_DISLIKE = Duration.ofDays(7)
        private val INDIA_COUNTRY = Country.IN.serverName
        private val NEPAL_COUNTRY = Country.NP.serverName
    }

    private val log = KotlinLogging.logger { }

    init {
        appScope.launch {
            // distinctUntilChanged keeps repeated equal emissions from re-running the check.
            horoscopeService.observeLikeFact().distinctUntilChanged().collect {
                if (offerRateAppAfterLike()) {
                    appRateManager.requestRate()
                }
            }
        }
    }

    @SuppressFBWarnings("RV_RETURN_VALUE_IGNORED")
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        appScope.launch {
            try {
                delay(200)
                if (offerRateAppAfterStart()) {
                    appRateManager.requestRate(Duration.of(3, ChronoUnit.SECONDS))
                }
            } catch (e: Throwable) {
                log.warn(e) { "Can't decide is need rate or not after start application." }
            }
        }
    }

    /**
     * The decision reads only stored state, not the contents of changes.
     */
    override suspend fun consume(changes: Changes, coroutineContext: CoroutineContext) {
        try {
            if (offerRateAppAfterSync()) {
                appRateManager.requestRate()
            }
        } catch (e: Throwable) {
            log.warn(e) { "Can't decide is need rate or not after sync." }
        }
    }

    /**
     * The like path needs 84 days since the last accepted rate and 12 hours since install or
     * update.
     */
    internal suspend fun offerRateAppAfterLike(): Boolean =
        canBeRated(
            TIME_AFTER_LAST_RATE_BUTTON_PRESS_SC1,
            DefaultPrefs.installOrUpdateDate().plus(TIME_AFTER_INSTALL_SC1).isBefore(Instant.now())
        )

    @SuppressFBWarnings("NAB_NEEDLESS_BOOLEAN_CONSTANT_CONVERSION")
    private suspend fun offerRateAppAfterStart(): Boolean {
        // With no recorded sharing, there is no offer after start.
        val last = sharingService.getLastSharingDate() ?: return false

        val lastStartDate = DefaultPrefs.lastStartDate()

        // Passes when the share is later than one minute before the last start: a share at
        // 10:00:30 with a start at 10:01:00 passes, but a share at 09:59:00 fails.
        if (!last.plus(EXPIRE_SHARE_TIME).isAfter(lastStartDate)) {
            return false
        }

        val indiaOrNepal = isIndiaOrNepal()

        return canBeRated(TIME_AFTER_LAST_RATE_BUTTON_PRESS_SC2, checkTimeLefFromInstall(indiaOrNepal))
    }

    private suspend fun offerRateAppAfterSync(): Boolean {
        // The sync path continues only when horoscopeService returns true for the last start date.
        if (!horoscopeService.isTodayReadBeforeDate(DefaultPrefs.lastStartDate())) {
            return false
        }

        val isIndiaOrNepal = isIndiaOrNepal()
        if (!canBeRated(TIME_AFTER_LAST_RATE_BUTTON_PRESS_SC3, checkTimeLefFromInstall(isIndiaOrNepal))) {
            return false
        }

        // Any recorded like or dislike ends the sync path, so it only reaches users who never
        // reacted.
        if (horoscopeService.getLastLikeDate() != null) {
            return false
        }

        if (horoscopeService.getLastDislikeDate() != null) {
            return false
        }

        // Example: 20 activations with the last offer at usage 10 gives 10, which passes the 7
        // needed elsewhere but not the 14 for India or Nepal; with no prior offer, the count is
        // measured from 0.
        val activationCount = DefaultPrefs.activationCount
        val lastAppUsageCount = appRateManager.lastRate()?.appUsageCount ?: 0

        return !if (isIndiaOrNepal) {
            activationCount - lastAppUsageCount < ACTIVATIONS_AFTER_LAST_OFFER_AFTER_SYNC_INDIA_NEPAL
        } else {
            activationCount - lastAppUsageCount < ACTIVATIONS_AFTER_LAST_OFFER_AFTER_SYNC
        }
    }

    // A customer without a known country is treated like one from India or Nepal.
    private suspend fun isIndiaOrNepal(): Boolean {
        val country = customerProfileService.get()?.customerDetails?.country?.serverName ?: ""
        return INDIA_COUNTRY == country || NEPAL_COUNTRY == country || country.isEmpty()
    }

    /**
     * Requires 96 hours since install or update for India or Nepal, otherwise 48 hours.
     */
    private fun checkTimeLefFromInstall(isIndiaOrNepal: Boolean): Boolean =
        DefaultPrefs.installOrUpdateDate()
            .plus(
                if (isIndiaOrNepal) {
                    TIME_AFTER_INSTALL_SC23_INDIA_NEPAL
                } else {
                    TIME_AFTER_INSTALL_SC23
                }
            ).isBefore(Instant.now())

    @SuppressFBWarnings("NAB_NEEDLESS_BOOLEAN_CONSTANT_CONVERSION")
    private suspend fun canBeRated(
        timeAfterLastRateButtonPress: Duration,
        conditionalTimeLeftFromInstall: Boolean,
    ): Boolean {
        // Once the user has accepted on the current version, no trigger offers again.
        if (appRateManager.hasAcceptRateOnCurrentVersion()) {
            return false
        }

        val rate = appRateManager.lastRate()

        // With no prior offer this part is true; otherwise it needs at least 3 activations since
        // that offer (12 minus 10 is 2, so it fails). The caller's install-time condition must
        // also hold.
        val appActivatedXTimesFromLastRate = Optional.fromNullable(rate)
            .transform { DefaultPrefs.activationCount - it.appUsageCount >= ACTIVATIONS_AFTER_LAST_OFFER_COMMON }
            .or(true) && conditionalTimeLeftFromInstall

        if (!appActivatedXTimesFromLastRate) {
            return false
        }

        // Needs 28 days since the last offer; no prior offer passes.
        val isXXWeekLeftFromRateOffer =
            Optional.fromNullable(rate)
                .transform { it.rateDate.plus(TIME_AFTER_LAST_OFFER).isBefore(Instant.now()) }
                .or(true)

        if (!isXXWeekLeftFromRateOffer) {
            return false
        }

        // The caller's duration is measured from the last accepted rate; if nothing was accepted,
        // this check passes.
        val isSixWeekLeftFromLastFiveRatedPressed =
            appRateManager.lastAcceptRate()?.rateDate
                ?.plus(timeAfterLastRateButtonPress)?.isBefore(Instant.now()) ?: true

        if (!isSixWeekLeftFromLastFiveRatedPressed) {
            return false
        }

        // A dislike within the last 7 days blocks the offer; no dislike passes.
        val isSevenDayIsLeftFromLastDislike =
            horoscopeService.getLastDislikeDate()?.plus(TIME_AFTER_LAST_DISLIKE)?.isBefore(Instant.now()) ?: true
        return isSevenDayIsLeftFromLastDislike
    }
}
