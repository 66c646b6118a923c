/*
 * Supplies DeviceMetadata for injection: get() pulls a DeviceRepo from the held provider and hands
 * it to DeviceModule.INSTANCE, with no caching here, so each call repeats both steps.
 */
package com.lorvolor.dailyhoroscope.device;

import com.bravovel.soltetra.server.DeviceMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceModule_DeviceMetadataFactory implements Factory<DeviceMetadata> {
  private final Provider<DeviceRepo> repoProvider;

  public DeviceModule_DeviceMetadataFactory(Provider<DeviceRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public DeviceMetadata get() {
    return deviceMetadata(repoProvider.get());
  }

  public static DeviceModule_DeviceMetadataFactory create(Provider<DeviceRepo> repoProvider) {
    return new DeviceModule_DeviceMetadataFactory(repoProvider);
  }

  public static DeviceMetadata deviceMetadata(DeviceRepo repo) {
    // Throws at once if the module returns null, so injected DeviceMetadata is never null.
    return Preconditions.checkNotNullFromProvides(DeviceModule.INSTANCE.deviceMetadata(repo));
  }
}
