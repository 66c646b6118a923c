/*
 * Builds AppRateShowerImp instances from five providers: the activity, the event bus, the
 * usage-stat repository, the rate manager and the device info. The factory resolves the providers
 * only when get is called. The static helpers either wrap the providers into a factory or build a
 * shower directly from existing objects.
 */
package com.lorvolor.dailyhoroscope.apprate;

import android.app.Activity;

import com.lorvolor.dailyhoroscope.appusage.AppStatRepository;
import com.lorvolor.dailyhoroscope.utils.DeviceInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class AppRateShowerImp_Factory implements Factory<AppRateShowerImp> {
  private final Provider<Activity> activityProvider;

  private final Provider<EventBus> eventsProvider;

  private final Provider<AppStatRepository> appStatRepoProvider;

  private final Provider<AppRateManager> appRateManagerProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  public AppRateShowerImp_Factory(
      Provider<Activity> activityProvider,
      Provider<EventBus> eventsProvider,
      Provider<AppStatRepository> appStatRepoProvider,
      Provider<AppRateManager> appRateManagerProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    this.activityProvider = activityProvider;
    this.eventsProvider = eventsProvider;
    this.appStatRepoProvider = appStatRepoProvider;
    this.appRateManagerProvider = appRateManagerProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public AppRateShowerImp get() {
    // Every call resolves all five providers and builds a new shower, which reads usage and
    // version at that moment. Two calls can therefore capture different activation counts.
    return new AppRateShowerImp(
        activityProvider.get(),
        eventsProvider.get(),
        appStatRepoProvider.get(),
        appRateManagerProvider.get(),
        deviceInfoProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public static AppRateShowerImp_Factory create(
      Provider<Activity> activityProvider,
      Provider<EventBus> eventsProvider,
      Provider<AppStatRepository> appStatRepoProvider,
      Provider<AppRateManager> appRateManagerProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    return new AppRateShowerImp_Factory(
        activityProvider,
        eventsProvider,
        appStatRepoProvider,
        appRateManagerProvider,
        deviceInfoProvider);
  }

  /**
   * Skips the providers and uses the given objects directly.
   */
  public static AppRateShowerImp newAppRateShowerImp(
      Activity activity,
      EventBus events,
      AppStatRepository appStatRepo,
      AppRateManager appRateManager,
      DeviceInfo deviceInfo) {
    return new AppRateShowerImp(activity, events, appStatRepo, appRateManager, deviceInfo);
  }
}
