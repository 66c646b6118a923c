/*
 * Supplies an AppRateDao to Dagger. On each get() it calls provideAppRateDao on the AppRateModule
 * instance it was built with, passing the database taken from its provider.
 */
package com.lorvolor.dailyhoroscope.apprate;

import com.lorvolor.dailyhoroscope.room.DhDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppRateModule_ProvideAppRateDaoFactory implements Factory<AppRateDao> {
  private final AppRateModule module;

  private final Provider<DhDatabase> dhDatabaseProvider;

  public AppRateModule_ProvideAppRateDaoFactory(AppRateModule module,
      Provider<DhDatabase> dhDatabaseProvider) {
    this.module = module;
    this.dhDatabaseProvider = dhDatabaseProvider;
  }

  @Override
  public AppRateDao get() {
    return provideAppRateDao(module, dhDatabaseProvider.get());
  }

  public static AppRateModule_ProvideAppRateDaoFactory create(AppRateModule module,
      Provider<DhDatabase> dhDatabaseProvider) {
    return new AppRateModule_ProvideAppRateDaoFactory(module, dhDatabaseProvider);
  }

  public static AppRateDao provideAppRateDao(AppRateModule instance, DhDatabase dhDatabase) {
    // The provide method is called on the module instance held by the factory. A null DAO from it
    // makes checkNotNullFromProvides throw at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideAppRateDao(dhDatabase));
  }
}
