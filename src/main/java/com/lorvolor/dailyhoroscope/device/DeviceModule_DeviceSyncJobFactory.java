/*
 * Supplies a NetworkJobSource for injection by passing a DeviceRepo from the held provider to
 * DeviceModule.INSTANCE.deviceSyncJob.
 */
package com.lorvolor.dailyhoroscope.device;

import com.bravovel.soltetra.server.NetworkJobSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceModule_DeviceSyncJobFactory implements Factory<NetworkJobSource> {
  private final Provider<DeviceRepo> deviceRepoProvider;

  public DeviceModule_DeviceSyncJobFactory(Provider<DeviceRepo> deviceRepoProvider) {
    this.deviceRepoProvider = deviceRepoProvider;
  }

  @Override
  public NetworkJobSource get() {
    // A fresh DeviceRepo lookup and module call happen on every get(); this class holds no result.
    return deviceSyncJob(deviceRepoProvider.get());
  }

  public static DeviceModule_DeviceSyncJobFactory create(Provider<DeviceRepo> deviceRepoProvider) {
    return new DeviceModule_DeviceSyncJobFactory(deviceRepoProvider);
  }

  public static NetworkJobSource deviceSyncJob(DeviceRepo deviceRepo) {
    // Null from the module raises an exception instead of being injected.
    return Preconditions.checkNotNullFromProvides(DeviceModule.INSTANCE.deviceSyncJob(deviceRepo));
  }
}
