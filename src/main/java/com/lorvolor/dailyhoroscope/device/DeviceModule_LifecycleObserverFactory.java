/*
 * Supplies an androidx LifecycleObserver for injection, built by DeviceModule.INSTANCE from a
 * DeviceRepo taken from the held provider.
 */
package com.lorvolor.dailyhoroscope.device;

import androidx.lifecycle.LifecycleObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceModule_LifecycleObserverFactory implements Factory<LifecycleObserver> {
  private final Provider<DeviceRepo> deviceRepoProvider;

  public DeviceModule_LifecycleObserverFactory(Provider<DeviceRepo> deviceRepoProvider) {
    this.deviceRepoProvider = deviceRepoProvider;
  }

  @Override
  public LifecycleObserver get() {
    // Each call goes through the module again; nothing in this class reuses an observer built by
    // an earlier get().
    return lifecycleObserver(deviceRepoProvider.get());
  }

  public static DeviceModule_LifecycleObserverFactory create(Provider<DeviceRepo> deviceRepoProvider) {
    return new DeviceModule_LifecycleObserverFactory(deviceRepoProvider);
  }

  public static LifecycleObserver lifecycleObserver(DeviceRepo deviceRepo) {
    // Rejects a null observer from the module with an exception.
    return Preconditions.checkNotNullFromProvides(DeviceModule.INSTANCE.lifecycleObserver(deviceRepo));
  }
}
