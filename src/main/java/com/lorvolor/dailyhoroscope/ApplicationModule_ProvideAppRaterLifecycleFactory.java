/*
 * Turns the HoroscopeAppRater from its provider into a LifecycleObserver through
 * ApplicationModule.provideAppRaterLifecycle. It matches the change-listener factory, which wraps
 * the same rater type.
 */
package com.lorvolor.dailyhoroscope;

import androidx.lifecycle.LifecycleObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ApplicationModule_ProvideAppRaterLifecycleFactory implements Factory<LifecycleObserver> {
  private final ApplicationModule module;

  private final Provider<HoroscopeAppRater> appRaterProvider;

  public ApplicationModule_ProvideAppRaterLifecycleFactory(ApplicationModule module,
      Provider<HoroscopeAppRater> appRaterProvider) {
    this.module = module;
    this.appRaterProvider = appRaterProvider;
  }

  @Override
  public LifecycleObserver get() {
    // Nothing is cached: the rater is fetched and the module is called on each get().
    return provideAppRaterLifecycle(module, appRaterProvider.get());
  }

  public static ApplicationModule_ProvideAppRaterLifecycleFactory create(ApplicationModule module,
      Provider<HoroscopeAppRater> appRaterProvider) {
    return new ApplicationModule_ProvideAppRaterLifecycleFactory(module, appRaterProvider);
  }

  public static LifecycleObserver provideAppRaterLifecycle(ApplicationModule instance,
      HoroscopeAppRater appRater) {
    // The observer returned by the module is passed through after a null check that throws
    // NullPointerException on null.
    return Preconditions.checkNotNullFromProvides(instance.provideAppRaterLifecycle(appRater));
  }
}
