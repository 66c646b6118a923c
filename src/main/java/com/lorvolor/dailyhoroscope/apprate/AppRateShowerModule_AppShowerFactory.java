/*
 * Dagger factory that assembles an AppRateShower from seven dependencies: the Activity, the
 * EventBus, the AppRateManager, a DeviceRepo, an AppScope, the AppRateService and an
 * AppConfigSource. Unlike the module-bound factories, it holds no module field, and its static
 * appShower calls the singleton AppRateShowerModule.INSTANCE. Each get resolves every provider,
 * delegates to that method and rejects a null result.
 */
package com.lorvolor.dailyhoroscope.apprate;

import android.app.Activity;

import com.bravovel.soltetra.core.AppScope;
import com.lorvolor.dailyhoroscope.AppConfigSource;
import com.lorvolor.dailyhoroscope.device.DeviceRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class AppRateShowerModule_AppShowerFactory implements Factory<AppRateShower> {
  private final Provider<Activity> activityProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AppRateManager> appRateManagerProvider;

  private final Provider<DeviceRepo> deviceInfoProvider;

  private final Provider<AppScope> appScopeProvider;

  private final Provider<AppRateService> appRateServiceProvider;

  private final Provider<AppConfigSource> appConfigSourceProvider;

  public AppRateShowerModule_AppShowerFactory(Provider<Activity> activityProvider,
      Provider<EventBus> eventBusProvider, Provider<AppRateManager> appRateManagerProvider,
      Provider<DeviceRepo> deviceInfoProvider, Provider<AppScope> appScopeProvider,
      Provider<AppRateService> appRateServiceProvider, Provider<AppConfigSource> appConfigSourceProvider) {
    this.activityProvider = activityProvider;
    this.eventBusProvider = eventBusProvider;
    this.appRateManagerProvider = appRateManagerProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.appScopeProvider = appScopeProvider;
    this.appRateServiceProvider = appRateServiceProvider;
    this.appConfigSourceProvider = appConfigSourceProvider;
  }

  @Override
  public AppRateShower get() {
    // All seven providers are resolved left to right before the module is called. If any of them
    // throws, the AppRateShower is never built.
    return appShower(activityProvider.get(), eventBusProvider.get(), appRateManagerProvider.get(), deviceInfoProvider.get(), appScopeProvider.get(), appRateServiceProvider.get(), appConfigSourceProvider.get());
  }

  /**
   * Keeps the same argument order as the constructor and appShower. The three must stay aligned,
   * because every parameter is positional and they differ only by type.
   */
  public static AppRateShowerModule_AppShowerFactory create(
      Provider<Activity> activityProvider, Provider<EventBus> eventBusProvider,
      Provider<AppRateManager> appRateManagerProvider, Provider<DeviceRepo> deviceInfoProvider,
      Provider<AppScope> appScopeProvider, Provider<AppRateService> appRateServiceProvider,
      Provider<AppConfigSource> appConfigSourceProvider) {
    return new AppRateShowerModule_AppShowerFactory(activityProvider, eventBusProvider, appRateManagerProvider, deviceInfoProvider, appScopeProvider, appRateServiceProvider, appConfigSourceProvider);
  }

  /**
   * Uses the module's INSTANCE object rather than an injected module. Preconditions turns a null
   * return into NullPointerException.
   */
  public static AppRateShower appShower(Activity activity, EventBus eventBus,
      AppRateManager appRateManager, DeviceRepo deviceInfo, AppScope appScope,
      AppRateService appRateService, AppConfigSource appConfigSource) {
    return Preconditions.checkNotNullFromProvides(AppRateShowerModule.INSTANCE.appShower(activity, eventBus, appRateManager, deviceInfo, appScope, appRateService, appConfigSource));
  }
}
