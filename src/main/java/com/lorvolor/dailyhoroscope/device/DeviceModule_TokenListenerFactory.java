/*
 * Supplies the NotificationTokenListener for injection; DeviceModule.INSTANCE builds it from a
 * DeviceRepo that the held provider yields on each get().
 */
package com.lorvolor.dailyhoroscope.device;

import com.lorvolor.dailyhoroscope.notification.NotificationTokenListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceModule_TokenListenerFactory implements Factory<NotificationTokenListener> {
  private final Provider<DeviceRepo> deviceRepoProvider;

  public DeviceModule_TokenListenerFactory(Provider<DeviceRepo> deviceRepoProvider) {
    this.deviceRepoProvider = deviceRepoProvider;
  }

  @Override
  public NotificationTokenListener get() {
    return tokenListener(deviceRepoProvider.get());
  }

  /**
   * Static entry that only wraps the provider; no DeviceRepo is fetched until get() runs.
   */
  public static DeviceModule_TokenListenerFactory create(Provider<DeviceRepo> deviceRepoProvider) {
    return new DeviceModule_TokenListenerFactory(deviceRepoProvider);
  }

  public static NotificationTokenListener tokenListener(DeviceRepo deviceRepo) {
    // Throws if the module's tokenListener method returns null, so no null listener is injected.
    return Preconditions.checkNotNullFromProvides(DeviceModule.INSTANCE.tokenListener(deviceRepo));
  }
}
