/*
 * Supplies BannerDao to Dagger by passing the DhDatabase from its provider to
 * BannerModule.provideBannerDao. The static provideBannerDao can also be called with a ready
 * database.
 */
package com.lorvolor.dailyhoroscope.banner;

import com.lorvolor.dailyhoroscope.room.DhDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BannerModule_ProvideBannerDaoFactory implements Factory<BannerDao> {
  private final BannerModule module;

  private final Provider<DhDatabase> dhDatabaseProvider;

  public BannerModule_ProvideBannerDaoFactory(BannerModule module,
      Provider<DhDatabase> dhDatabaseProvider) {
    this.module = module;
    this.dhDatabaseProvider = dhDatabaseProvider;
  }

  @Override
  public BannerDao get() {
    // Asks the provider again on every call and caches nothing, so whether the same DAO comes back
    // depends on the provider and the module.
    return provideBannerDao(module, dhDatabaseProvider.get());
  }

  public static BannerModule_ProvideBannerDaoFactory create(BannerModule module,
      Provider<DhDatabase> dhDatabaseProvider) {
    return new BannerModule_ProvideBannerDaoFactory(module, dhDatabaseProvider);
  }

  public static BannerDao provideBannerDao(BannerModule instance, DhDatabase dhDatabase) {
    // checkNotNullFromProvides throws when the module returns null, so callers never receive a
    // null DAO.
    return Preconditions.checkNotNullFromProvides(instance.provideBannerDao(dhDatabase));
  }
}
