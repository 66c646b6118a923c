/*
 * Each time an observed lifecycle reaches onStart, writes the current instant and the application
 * version from device metadata to DefaultPrefs as one record.
 */
package com.lorvolor.dailyhoroscope.appusage

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lorvolor.dailyhoroscope.device.DeviceRepo
import com.lorvolor.dailyhoroscope.utils.DefaultPrefs
import java.time.Instant

class AppUsageCollector(private val deviceRepo: DeviceRepo): DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        DefaultPrefs.setLastStartDate(Instant.now(), deviceRepo.shortDeviceMetadata.applicationVersion)
    }
}
