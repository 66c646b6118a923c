/*
 * Supplies an AppPartProvider to the dependency graph. It pulls a BirthChartInfoProvider and a
 * BirthChartService from their providers and hands both to
 * BirthChartCoreModule.INSTANCE.appPartProvider. The instance get path and the static
 * create/appPartProvider pair reach the same module call, so either entry point yields the same
 * kind of result.
 */
package com.lorvolor.dailyhoroscope.birthchart;

import com.bravovel.soltetra.birthchart.BirthChartInfoProvider;
import com.bravovel.soltetra.birthchart.BirthChartService;
import com.lorvolor.dailyhoroscope.AppPartProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BirthChartCoreModule_AppPartProviderFactory implements Factory<AppPartProvider> {
  private final Provider<BirthChartInfoProvider> birthChartInfoProvider;

  private final Provider<BirthChartService> birthChartServiceProvider;

  public BirthChartCoreModule_AppPartProviderFactory(
      Provider<BirthChartInfoProvider> birthChartInfoProvider,
      Provider<BirthChartService> birthChartServiceProvider) {
    this.birthChartInfoProvider = birthChartInfoProvider;
    this.birthChartServiceProvider = birthChartServiceProvider;
  }

  @Override
  public AppPartProvider get() {
    // Each call asks both providers afresh before delegating, and this class caches no result
    // between calls.
    return appPartProvider(birthChartInfoProvider.get(), birthChartServiceProvider.get());
  }

  public static BirthChartCoreModule_AppPartProviderFactory create(
      Provider<BirthChartInfoProvider> birthChartInfoProvider,
      Provider<BirthChartService> birthChartServiceProvider) {
    return new BirthChartCoreModule_AppPartProviderFactory(birthChartInfoProvider, birthChartServiceProvider);
  }

  public static AppPartProvider appPartProvider(BirthChartInfoProvider birthChartInfoProvider,
      BirthChartService birthChartService) {
    // A null return from the module method makes checkNotNullFromProvides throw instead of passing
    // null on to dependents.
    return Preconditions.checkNotNullFromProvides(BirthChartCoreModule.INSTANCE.appPartProvider(birthChartInfoProvider, birthChartService));
  }
}
