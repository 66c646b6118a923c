/*
 * Dagger factory that builds a DeviceInfo by passing an Application to
 * ApplicationModule.deviceInfo(). Each get() pulls the Application from the provider and calls the
 * module again, so nothing is cached here, and a null result throws NullPointerException.
 */
package com.lorvolor.dailyhoroscope;

import android.app.Application;

import com.lorvolor.dailyhoroscope.utils.DeviceInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_DeviceInfoFactory implements Factory<DeviceInfo> {
  private final ApplicationModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationModule_DeviceInfoFactory(ApplicationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DeviceInfo get() {
    return proxyDeviceInfo(module, applicationProvider.get());
  }

  public static ApplicationModule_DeviceInfoFactory create(ApplicationModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationModule_DeviceInfoFactory(module, applicationProvider);
  }

  /**
   * Static entry point that lets a component call the module with an Application it already holds,
   * without going through a provider.
   */
  public static DeviceInfo proxyDeviceInfo(ApplicationModule instance, Application application) {
    return Preconditions.checkNotNull(instance.deviceInfo(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
