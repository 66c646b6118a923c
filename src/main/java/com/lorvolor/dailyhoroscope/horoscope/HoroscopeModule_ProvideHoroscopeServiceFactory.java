/*
 * Builds the HoroscopeService for injection from three inputs: a HoroscopeDao, a
 * VisualStatusManager typed to AstrologerVisualStatus, and a SoltetraApi. Each input comes from
 * its own provider. All three are handed to provideHoroscopeService on the held HoroscopeModule,
 * and a new call is made for every get().
 */
package com.lorvolor.dailyhoroscope.horoscope;

import com.bravovel.soltetra.server.SoltetraApi;
import com.lorvolor.dailyhoroscope.visualstatus.AstrologerVisualStatus;
import com.lorvolor.dailyhoroscope.visualstatus.VisualStatusManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HoroscopeModule_ProvideHoroscopeServiceFactory implements Factory<HoroscopeService> {
  private final HoroscopeModule module;

  private final Provider<HoroscopeDao> horoscopeDaoProvider;

  /**
   * The generic argument is part of the injection key, so the provider must supply a
   * VisualStatusManager of AstrologerVisualStatus, not a raw or wider manager.
   */
  private final Provider<VisualStatusManager<AstrologerVisualStatus>> visualStatusManagerProvider;

  private final Provider<SoltetraApi> soltetraApiProvider;

  public HoroscopeModule_ProvideHoroscopeServiceFactory(HoroscopeModule module,
      Provider<HoroscopeDao> horoscopeDaoProvider,
      Provider<VisualStatusManager<AstrologerVisualStatus>> visualStatusManagerProvider,
      Provider<SoltetraApi> soltetraApiProvider) {
    this.module = module;
    this.horoscopeDaoProvider = horoscopeDaoProvider;
    this.visualStatusManagerProvider = visualStatusManagerProvider;
    this.soltetraApiProvider = soltetraApiProvider;
  }

  @Override
  public HoroscopeService get() {
    // Arguments are evaluated left to right: DAO, then status manager, then API. If any provider
    // throws, the module is never called.
    return provideHoroscopeService(module, horoscopeDaoProvider.get(), visualStatusManagerProvider.get(), soltetraApiProvider.get());
  }

  public static HoroscopeModule_ProvideHoroscopeServiceFactory create(HoroscopeModule module,
      Provider<HoroscopeDao> horoscopeDaoProvider,
      Provider<VisualStatusManager<AstrologerVisualStatus>> visualStatusManagerProvider,
      Provider<SoltetraApi> soltetraApiProvider) {
    return new HoroscopeModule_ProvideHoroscopeServiceFactory(module, horoscopeDaoProvider, visualStatusManagerProvider, soltetraApiProvider);
  }

  public static HoroscopeService provideHoroscopeService(HoroscopeModule instance,
      HoroscopeDao horoscopeDao,
      VisualStatusManager<AstrologerVisualStatus> visualStatusManager, SoltetraApi soltetraApi) {
    // A null service from the module raises an exception here.
    return Preconditions.checkNotNullFromProvides(instance.provideHoroscopeService(horoscopeDao, visualStatusManager, soltetraApi));
  }
}
