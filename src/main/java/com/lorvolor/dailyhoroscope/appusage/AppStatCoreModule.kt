/*
 * Contributes an AppUsageCollector, built from the injected DeviceRepo, to a Dagger multibound set
 * of LifecycleObserver instances.
 */
package com.lorvolor.dailyhoroscope.appusage

import androidx.lifecycle.LifecycleObserver
import com.lorvolor.dailyhoroscope.device.DeviceRepo
import dagger.Provides
import dagger.multibindings.IntoSet

class AppStatCoreModule {
    @Provides
    @IntoSet
    fun appUsageCollector(deviceRepo: DeviceRepo): LifecycleObserver {
        return AppUsageCollector(deviceRepo)
    }
}
