/*
 * Defines the contract for device identity and sync state: short and full metadata, a Flow that
 * signals completed device updates, checks for whether a sync ever happened, and a way to replace
 * the device id.
 */
package com.lorvolor.dailyhoroscope.device

import com.bravovel.soltetra.server.DeviceMetadata
import com.bravovel.soltetra.server.ShortDeviceMetadata
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

interface DeviceRepo {
  val shortDeviceMetadata: ShortDeviceMetadata
  val deviceMetadata: Single<DeviceMetadata>

  val deviceUpdateCompleteFlow: Flow<Unit>

  fun wasSyncedAtLeastOnce(): Boolean
  fun observeWasSyncedAtLeastOnce(): Flow<Boolean>

  fun changeDeviceId(deviceId: String)
}
