/*
 * Factory that builds the app-rate shower from an activity and app-level services, so callers see
 * only the AppRateShower interface and never the implementation class.
 */
package com.lorvolor.dailyhoroscope.apprate

import android.app.Activity
import com.bravovel.soltetra.core.AppScope
import com.lorvolor.dailyhoroscope.AppConfigSource
import com.lorvolor.dailyhoroscope.device.DeviceRepo
import org.greenrobot.eventbus.EventBus

object AppRateShowerModule {

    /**
     * Arguments are passed straight through, in order, and each call creates a new instance.
     */
    fun appShower(
        activity: Activity,
        eventBus: EventBus,
        appRateManager: AppRateManager,
        deviceInfo: DeviceRepo,
        appScope: AppScope,
        appRateService: AppRateService,
        appConfigSource: AppConfigSource
    ): AppRateShower = AppRateShowerImpl(
        activity,
        eventBus,
        appRateManager,
        deviceInfo,
        appScope,
        appRateService,
        appConfigSource
    )
}
