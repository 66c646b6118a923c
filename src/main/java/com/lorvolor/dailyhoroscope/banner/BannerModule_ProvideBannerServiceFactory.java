/*
 * Wires BannerService into Dagger's graph. The static create builds the factory from the module
 * and two providers. get() resolves both providers and calls the static provideBannerService,
 * which can also be called directly with instances already at hand.
 */
package com.lorvolor.dailyhoroscope.banner;

import com.bravovel.soltetra.server.SoltetraApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds BannerService from BannerModule.provideBannerService. The DAO and SoltetraApi are fetched
 * from their providers on each get(), and nothing is cached here.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BannerModule_ProvideBannerServiceFactory implements Factory<BannerService> {
  private final BannerModule module;

  private final Provider<BannerDao> bannerDaoProvider;

  private final Provider<SoltetraApi> soltetraApiProvider;

  public BannerModule_ProvideBannerServiceFactory(BannerModule module,
      Provider<BannerDao> bannerDaoProvider, Provider<SoltetraApi> soltetraApiProvider) {
    this.module = module;
    this.bannerDaoProvider = bannerDaoProvider;
    this.soltetraApiProvider = soltetraApiProvider;
  }

  @Override
  public BannerService get() {
    // The DAO provider is resolved before the API provider, so any work it does to build the DAO
    // happens first.
    return provideBannerService(module, bannerDaoProvider.get(), soltetraApiProvider.get());
  }

  public static BannerModule_ProvideBannerServiceFactory create(BannerModule module,
      Provider<BannerDao> bannerDaoProvider, Provider<SoltetraApi> soltetraApiProvider) {
    return new BannerModule_ProvideBannerServiceFactory(module, bannerDaoProvider, soltetraApiProvider);
  }

  public static BannerService provideBannerService(BannerModule instance, BannerDao bannerDao,
      SoltetraApi soltetraApi) {
    // checkNotNullFromProvides throws if the module method returns null, so a BannerService
    // obtained here is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideBannerService(bannerDao, soltetraApi));
  }
}
