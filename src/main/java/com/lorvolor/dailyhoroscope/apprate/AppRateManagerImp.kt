/*
 * Implements AppRateManager by handing reads and saves to AppRateDao and turning rate requests
 * into sticky NeedRateEvent posts on EventBus. The current-version check passes the application
 * version from DeviceRepo to the DAO query.
 */
package com.lorvolor.dailyhoroscope.apprate

import android.annotation.SuppressLint
import com.lorvolor.dailyhoroscope.device.DeviceRepo
import edu.umd.cs.findbugs.annotations.SuppressFBWarnings
import java.time.Duration
import org.greenrobot.eventbus.EventBus

class AppRateManagerImp(
        private val appRateDao: AppRateDao,
        private val eventBus: EventBus,
        private val deviceRepo: DeviceRepo
) : AppRateManager {

    override suspend fun lastRate(): AppRate? =
            appRateDao.findLastRateFact()

    override suspend fun lastAcceptRate(): AppRate? =
            appRateDao.findLastAcceptRateFact()

    override suspend fun hasAcceptRateOnCurrentVersion(): Boolean =
            appRateDao
                    .hasAcceptRateOnCurrentVersion(deviceRepo.shortDeviceMetadata.applicationVersion) != null

    /**
     * Sticky posting keeps the last event in the bus, so a subscriber that registers after this
     * call still receives it.
     */
    override fun requestRate() {
        eventBus.postSticky(NeedRateEvent())
    }

    override fun requestRate(time: Duration) {
        eventBus.postSticky(NeedRateEvent(time))
    }

    @SuppressLint("RxLeakedSubscription", "CheckResult")
    @SuppressFBWarnings("RV_RETURN_VALUE_IGNORED")
    override suspend fun saveRate(rate: AppRateFact):Unit=
            appRateDao.save(rate)

}
