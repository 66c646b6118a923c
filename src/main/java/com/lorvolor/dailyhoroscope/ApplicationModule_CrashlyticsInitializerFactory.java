/*
 * Supplies a LifecycleObserver that ApplicationModule.crashlyticsInitializer builds from a
 * DeviceRepo. The binding is by the general LifecycleObserver type, so consumers see only the
 * observer interface and not the concrete class the module returns.
 */
package com.lorvolor.dailyhoroscope;

import androidx.lifecycle.LifecycleObserver;

import com.lorvolor.dailyhoroscope.device.DeviceRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_CrashlyticsInitializerFactory implements Factory<LifecycleObserver> {
  private final ApplicationModule module;

  private final Provider<DeviceRepo> deviceInfoProvider;

  public ApplicationModule_CrashlyticsInitializerFactory(ApplicationModule module,
      Provider<DeviceRepo> deviceInfoProvider) {
    this.module = module;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public LifecycleObserver get() {
    // The DeviceRepo is fetched on each get(), and the module is called again.
    return crashlyticsInitializer(module, deviceInfoProvider.get());
  }

  public static ApplicationModule_CrashlyticsInitializerFactory create(ApplicationModule module,
      Provider<DeviceRepo> deviceInfoProvider) {
    return new ApplicationModule_CrashlyticsInitializerFactory(module, deviceInfoProvider);
  }

  public static LifecycleObserver crashlyticsInitializer(ApplicationModule instance,
      DeviceRepo deviceInfo) {
    // NullPointerException is thrown if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.crashlyticsInitializer(deviceInfo));
  }
}
