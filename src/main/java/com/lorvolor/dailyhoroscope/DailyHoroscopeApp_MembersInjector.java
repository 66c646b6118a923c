/*
 * Fills DailyHoroscopeApp's appLifecycleObservers field: create wraps the Provider of the
 * LifecycleObserver set, and injectMembers hands it to the static injector. The Provider itself is
 * stored, so the set is not resolved during injection.
 */
package com.lorvolor.dailyhoroscope;

import androidx.lifecycle.LifecycleObserver;

import dagger.MembersInjector;

import java.util.Set;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DailyHoroscopeApp_MembersInjector implements MembersInjector<DailyHoroscopeApp> {
  private final Provider<Set<LifecycleObserver>> appLifecycleObserversProvider;

  public DailyHoroscopeApp_MembersInjector(
      Provider<Set<LifecycleObserver>> appLifecycleObserversProvider) {
    this.appLifecycleObserversProvider = appLifecycleObserversProvider;
  }

  public static MembersInjector<DailyHoroscopeApp> create(
      Provider<Set<LifecycleObserver>> appLifecycleObserversProvider) {
    return new DailyHoroscopeApp_MembersInjector(appLifecycleObserversProvider);
  }

  @Override
  public void injectMembers(DailyHoroscopeApp instance) {
    injectAppLifecycleObservers(instance, appLifecycleObserversProvider);
  }

  public static void injectAppLifecycleObservers(DailyHoroscopeApp instance,
      Provider<Set<LifecycleObserver>> appLifecycleObservers) {
    // This is a direct field write, so the field must be visible from this package rather than
    // private.
    instance.appLifecycleObservers = appLifecycleObservers;
  }
}
