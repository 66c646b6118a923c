/*
 * Supplies a HoroscopeDao for injection; the held HoroscopeModule derives it from a DhDatabase
 * that the held provider yields.
 */
package com.lorvolor.dailyhoroscope.horoscope;

import com.lorvolor.dailyhoroscope.room.DhDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HoroscopeModule_ProvideHoroscopeDaoFactory implements Factory<HoroscopeDao> {
  private final HoroscopeModule module;

  private final Provider<DhDatabase> dhDatabaseProvider;

  public HoroscopeModule_ProvideHoroscopeDaoFactory(HoroscopeModule module,
      Provider<DhDatabase> dhDatabaseProvider) {
    this.module = module;
    this.dhDatabaseProvider = dhDatabaseProvider;
  }

  @Override
  public HoroscopeDao get() {
    // The database is requested from its provider before the module is asked, on every get() call.
    return provideHoroscopeDao(module, dhDatabaseProvider.get());
  }

  public static HoroscopeModule_ProvideHoroscopeDaoFactory create(HoroscopeModule module,
      Provider<DhDatabase> dhDatabaseProvider) {
    return new HoroscopeModule_ProvideHoroscopeDaoFactory(module, dhDatabaseProvider);
  }

  public static HoroscopeDao provideHoroscopeDao(HoroscopeModule instance, DhDatabase dhDatabase) {
    // Fails fast with an exception if the module returns a null DAO, so consumers never see null.
    return Preconditions.checkNotNullFromProvides(instance.provideHoroscopeDao(dhDatabase));
  }
}
