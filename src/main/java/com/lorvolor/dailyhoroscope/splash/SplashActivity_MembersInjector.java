/*
 * Assigns SplashActivity's injectable fields: the sync error indicator and the event bus. The
 * static setters write the package-private fields directly, so callers that already hold the
 * values can use them without an instance of this class.
 */
package com.lorvolor.dailyhoroscope.splash;

import com.lorvolor.dailyhoroscope.SyncErrorIndicator;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SyncErrorIndicator> syncErrorIndicatorProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Keeps the providers so each injectMembers call asks them again.
   */
  public SplashActivity_MembersInjector(
      Provider<SyncErrorIndicator> syncErrorIndicatorProvider,
      Provider<EventBus> eventBusProvider) {
    this.syncErrorIndicatorProvider = syncErrorIndicatorProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SyncErrorIndicator> syncErrorIndicatorProvider,
      Provider<EventBus> eventBusProvider) {
    return new SplashActivity_MembersInjector(syncErrorIndicatorProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Each call fetches fresh values from the providers; whether they are shared depends on those
    // providers.
    injectSyncErrorIndicator(instance, syncErrorIndicatorProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Static so other code can inject a single field without creating this injector.
   */
  public static void injectSyncErrorIndicator(
      SplashActivity instance, SyncErrorIndicator syncErrorIndicator) {
    instance.syncErrorIndicator = syncErrorIndicator;
  }

  public static void injectEventBus(SplashActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
