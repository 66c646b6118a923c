/*
 * Builds a single DeviceRepoImpl and hands out that same instance under several interfaces by
 * casting. Each cast throws ClassCastException if the repo passed in does not implement the target
 * type.
 */
package com.lorvolor.dailyhoroscope.device

import androidx.lifecycle.LifecycleObserver
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.server.ApiRepository
import com.bravovel.soltetra.server.DeviceMetadata
import com.bravovel.soltetra.server.NetworkJobSource
import com.bravovel.soltetra.server.SoltetraApi
import com.lorvolor.dailyhoroscope.notification.NotificationTokenListener

object DeviceModule {
  fun deviceRepo(soltetraApi: SoltetraApi, apiRepository: ApiRepository, appScope: AppScope): DeviceRepo = DeviceRepoImpl(soltetraApi, apiRepository, appScope)

  fun tokenListener(deviceRepo: DeviceRepo): NotificationTokenListener = deviceRepo as NotificationTokenListener

  /**
   * blockingGet stalls the calling thread until the Single emits, and it rethrows any error the
   * Single signals.
   */
  fun deviceMetadata(repo: DeviceRepo): DeviceMetadata = repo.deviceMetadata.blockingGet()

  fun deviceSyncJob(deviceRepo: DeviceRepo): NetworkJobSource = deviceRepo as NetworkJobSource

  fun lifecycleObserver(deviceRepo: DeviceRepo): LifecycleObserver = deviceRepo as LifecycleObserver
}
