/*
 * Fills a DhBirthChartFragment's SoltetraSupport and AppScope fields from two providers.
 * injectMembers asks each provider once and writes the results through the two static setters,
 * which can also be called one at a time by code that already holds a value.
 */
package com.lorvolor.dailyhoroscope.birthchart;

import com.bravovel.soltetra.core.AppScope;
import com.lorvolor.dailyhoroscope.SoltetraSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the fragment's soltetraSupport and appScope fields directly, so those fields must stay
 * visible to this package.
 */
public final class DhBirthChartFragment_MembersInjector implements MembersInjector<DhBirthChartFragment> {
  private final Provider<SoltetraSupport> soltetraSupportProvider;

  private final Provider<AppScope> appScopeProvider;

  public DhBirthChartFragment_MembersInjector(Provider<SoltetraSupport> soltetraSupportProvider,
      Provider<AppScope> appScopeProvider) {
    this.soltetraSupportProvider = soltetraSupportProvider;
    this.appScopeProvider = appScopeProvider;
  }

  public static MembersInjector<DhBirthChartFragment> create(
      Provider<SoltetraSupport> soltetraSupportProvider, Provider<AppScope> appScopeProvider) {
    return new DhBirthChartFragment_MembersInjector(soltetraSupportProvider, appScopeProvider);
  }

  @Override
  public void injectMembers(DhBirthChartFragment instance) {
    // SoltetraSupport is set before AppScope, and each call draws a value from its provider, so
    // whether fragments share one instance depends on how that provider is scoped.
    injectSoltetraSupport(instance, soltetraSupportProvider.get());
    injectAppScope(instance, appScopeProvider.get());
  }

  public static void injectSoltetraSupport(DhBirthChartFragment instance, SoltetraSupport soltetraSupport) {
    instance.soltetraSupport = soltetraSupport;
  }

  public static void injectAppScope(DhBirthChartFragment instance, AppScope appScope) {
    instance.appScope = appScope;
  }
}
