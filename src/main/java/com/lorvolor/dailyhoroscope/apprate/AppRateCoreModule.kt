/*
 * Dagger module binding AppRateManager to AppRateManagerImp, which is built from the rating DAO,
 * the EventBus and the device repository.
 */
package com.lorvolor.dailyhoroscope.apprate

import com.lorvolor.dailyhoroscope.device.DeviceRepo
import dagger.Module
import dagger.Provides
import org.greenrobot.eventbus.EventBus

@Module
object AppRateCoreModule {

    @Provides
    fun provideAppRateManager(
            appRateDao: AppRateDao,
            eventBus: EventBus,
            deviceRepo: DeviceRepo
    ): AppRateManager =
            AppRateManagerImp(appRateDao, eventBus, deviceRepo)
}
