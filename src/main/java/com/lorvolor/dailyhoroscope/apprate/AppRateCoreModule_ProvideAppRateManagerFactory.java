/*
 * Supplies an AppRateManager to Dagger. On each get() it asks its three providers for the DAO, the
 * event bus and the device repo, then hands them to the singleton AppRateCoreModule.INSTANCE. The
 * static provideAppRateManager does the same for a caller that already holds the dependencies.
 * create wraps the providers into a factory.
 */
package com.lorvolor.dailyhoroscope.apprate;

import com.lorvolor.dailyhoroscope.device.DeviceRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppRateCoreModule_ProvideAppRateManagerFactory implements Factory<AppRateManager> {
  private final Provider<AppRateDao> appRateDaoProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<DeviceRepo> deviceRepoProvider;

  public AppRateCoreModule_ProvideAppRateManagerFactory(Provider<AppRateDao> appRateDaoProvider,
      Provider<EventBus> eventBusProvider, Provider<DeviceRepo> deviceRepoProvider) {
    this.appRateDaoProvider = appRateDaoProvider;
    this.eventBusProvider = eventBusProvider;
    this.deviceRepoProvider = deviceRepoProvider;
  }

  @Override
  public AppRateManager get() {
    return provideAppRateManager(appRateDaoProvider.get(), eventBusProvider.get(), deviceRepoProvider.get());
  }

  public static AppRateCoreModule_ProvideAppRateManagerFactory create(
      Provider<AppRateDao> appRateDaoProvider, Provider<EventBus> eventBusProvider,
      Provider<DeviceRepo> deviceRepoProvider) {
    return new AppRateCoreModule_ProvideAppRateManagerFactory(appRateDaoProvider, eventBusProvider, deviceRepoProvider);
  }

  public static AppRateManager provideAppRateManager(AppRateDao appRateDao, EventBus eventBus,
      DeviceRepo deviceRepo) {
    // checkNotNullFromProvides throws when the module method returns null. A null manager
    // therefore fails here, at injection, and not later where it is used.
    return Preconditions.checkNotNullFromProvides(AppRateCoreModule.INSTANCE.provideAppRateManager(appRateDao, eventBus, deviceRepo));
  }
}
