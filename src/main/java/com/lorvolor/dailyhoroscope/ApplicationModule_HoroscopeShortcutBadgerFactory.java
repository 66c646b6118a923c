/*
 * Builds an UnConsumedContentWatcher by passing the Application and a set of AppPartProvider
 * instances to ApplicationModule.horoscopeShortcutBadger. Each of these is fetched from its own
 * provider. Both providers are read on every get(), and the module's result is null-checked before
 * it is returned.
 */
package com.lorvolor.dailyhoroscope;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_HoroscopeShortcutBadgerFactory implements Factory<UnConsumedContentWatcher> {
  private final ApplicationModule module;

  private final Provider<Application> applicationProvider;

  // Supplies the set of AppPartProvider instances, which is handed to the module as received. An
  // empty set is passed on like any other.
  private final Provider<Set<? extends AppPartProvider>> appPartProvidersProvider;

  public ApplicationModule_HoroscopeShortcutBadgerFactory(ApplicationModule module,
      Provider<Application> applicationProvider,
      Provider<Set<? extends AppPartProvider>> appPartProvidersProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.appPartProvidersProvider = appPartProvidersProvider;
  }

  @Override
  public UnConsumedContentWatcher get() {
    // The Application is fetched before the set, in parameter order, and both lookups repeat on
    // each call.
    return horoscopeShortcutBadger(module, applicationProvider.get(), appPartProvidersProvider.get());
  }

  public static ApplicationModule_HoroscopeShortcutBadgerFactory create(ApplicationModule module,
      Provider<Application> applicationProvider,
      Provider<Set<? extends AppPartProvider>> appPartProvidersProvider) {
    return new ApplicationModule_HoroscopeShortcutBadgerFactory(module, applicationProvider, appPartProvidersProvider);
  }

  public static UnConsumedContentWatcher horoscopeShortcutBadger(ApplicationModule instance,
      Application application, Set<? extends AppPartProvider> appPartProviders) {
    return Preconditions.checkNotNullFromProvides(instance.horoscopeShortcutBadger(application, appPartProviders));
  }
}
