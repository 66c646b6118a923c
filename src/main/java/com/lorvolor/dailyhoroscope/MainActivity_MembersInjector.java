/*
 * Fills the dependency fields of a MainActivity from providers. The constructor or create stores
 * one provider per field. injectMembers then asks each provider for a value and passes it to a
 * static setter that assigns the field directly. The static setters can also be called one at a
 * time with a ready value, without going through the providers.
 */
package com.lorvolor.dailyhoroscope;

import com.bravovel.soltetra.core.AppScope;
import com.lorvolor.dailyhoroscope.apprate.AppRateShower;
import com.lorvolor.dailyhoroscope.device.DeviceRepo;
import com.lorvolor.dailyhoroscope.visualstatus.AstrologerVisualStatus;
import com.lorvolor.dailyhoroscope.visualstatus.VisualStatusManager;

import dagger.MembersInjector;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  // Each provider is asked again on every injectMembers call, so whether two activities share an
  // instance depends on the provider's own scope.
  private final Provider<AppRateShower> appRateShowerProvider;

  private final Provider<DeviceRepo> deviceRepositoryProvider;

  private final Provider<SyncErrorIndicator> syncErrorIndicatorProvider;

  private final Provider<Set<AppPartProvider>> appPartsProvider;

  private final Provider<EventBus> busProvider;

  private final Provider<AppScope> appScopeProvider;

  private final Provider<VisualStatusManager<AstrologerVisualStatus>> visualStatusManagerProvider;

  public MainActivity_MembersInjector(Provider<AppRateShower> appRateShowerProvider,
      Provider<DeviceRepo> deviceRepositoryProvider,
      Provider<SyncErrorIndicator> syncErrorIndicatorProvider,
      Provider<Set<AppPartProvider>> appPartsProvider, Provider<EventBus> busProvider,
      Provider<AppScope> appScopeProvider,
      Provider<VisualStatusManager<AstrologerVisualStatus>> visualStatusManagerProvider) {
    this.appRateShowerProvider = appRateShowerProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.syncErrorIndicatorProvider = syncErrorIndicatorProvider;
    this.appPartsProvider = appPartsProvider;
    this.busProvider = busProvider;
    this.appScopeProvider = appScopeProvider;
    this.visualStatusManagerProvider = visualStatusManagerProvider;
  }

  // Factory that takes the same arguments as the constructor, in the same order.
  public static MembersInjector<MainActivity> create(
      Provider<AppRateShower> appRateShowerProvider,
      Provider<DeviceRepo> deviceRepositoryProvider,
      Provider<SyncErrorIndicator> syncErrorIndicatorProvider,
      Provider<Set<AppPartProvider>> appPartsProvider, Provider<EventBus> busProvider,
      Provider<AppScope> appScopeProvider,
      Provider<VisualStatusManager<AstrologerVisualStatus>> visualStatusManagerProvider) {
    return new MainActivity_MembersInjector(appRateShowerProvider, deviceRepositoryProvider, syncErrorIndicatorProvider, appPartsProvider, busProvider, appScopeProvider, visualStatusManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Fields are set in a fixed order with one get per provider; if a provider throws, the fields
    // after it stay unset.
    injectAppRateShower(instance, appRateShowerProvider.get());
    injectDeviceRepository(instance, deviceRepositoryProvider.get());
    injectSyncErrorIndicator(instance, syncErrorIndicatorProvider.get());
    injectAppParts(instance, appPartsProvider.get());
    injectBus(instance, busProvider.get());
    injectAppScope(instance, appScopeProvider.get());
    injectVisualStatusManager(instance, visualStatusManagerProvider.get());
  }

  // Assigns the field directly, so MainActivity must not declare it private.
  public static void injectAppRateShower(MainActivity instance, AppRateShower appRateShower) {
    instance.appRateShower = appRateShower;
  }

  public static void injectDeviceRepository(MainActivity instance, DeviceRepo deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }

  public static void injectSyncErrorIndicator(MainActivity instance,
      SyncErrorIndicator syncErrorIndicator) {
    instance.syncErrorIndicator = syncErrorIndicator;
  }

  // The set is stored as received, so the activity holds the very set the provider returned.
  public static void injectAppParts(MainActivity instance, Set<AppPartProvider> appParts) {
    instance.appParts = appParts;
  }

  public static void injectBus(MainActivity instance, EventBus bus) {
    instance.bus = bus;
  }

  public static void injectAppScope(MainActivity instance, AppScope appScope) {
    instance.appScope = appScope;
  }

  // Like the other setters it performs no null check, so a null from a provider is stored as it
  // is.
  public static void injectVisualStatusManager(MainActivity instance,
      VisualStatusManager<AstrologerVisualStatus> visualStatusManager) {
    instance.visualStatusManager = visualStatusManager;
  }
}
