/*
 * Dagger factory for the LifecycleObserver that AppStatCoreModule builds from a DeviceRepo. Each
 * get resolves the repository provider and delegates to the module's appUsageCollector method.
 */
package com.lorvolor.dailyhoroscope.appusage;

import androidx.lifecycle.LifecycleObserver;

import com.lorvolor.dailyhoroscope.device.DeviceRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppStatCoreModule_AppUsageCollectorFactory implements Factory<LifecycleObserver> {
  private final AppStatCoreModule module;

  private final Provider<DeviceRepo> deviceRepoProvider;

  public AppStatCoreModule_AppUsageCollectorFactory(AppStatCoreModule module,
      Provider<DeviceRepo> deviceRepoProvider) {
    this.module = module;
    this.deviceRepoProvider = deviceRepoProvider;
  }

  @Override
  public LifecycleObserver get() {
    // The binding is typed as LifecycleObserver, so consumers of this factory see only the
    // observer interface.
    return appUsageCollector(module, deviceRepoProvider.get());
  }

  public static AppStatCoreModule_AppUsageCollectorFactory create(AppStatCoreModule module,
      Provider<DeviceRepo> deviceRepoProvider) {
    return new AppStatCoreModule_AppUsageCollectorFactory(module, deviceRepoProvider);
  }

  /**
   * Preconditions turns a null from the module into NullPointerException.
   */
  public static LifecycleObserver appUsageCollector(AppStatCoreModule instance,
      DeviceRepo deviceRepo) {
    return Preconditions.checkNotNullFromProvides(instance.appUsageCollector(deviceRepo));
  }
}
