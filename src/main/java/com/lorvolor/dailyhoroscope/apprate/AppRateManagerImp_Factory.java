/*
 * Supplies AppRateManagerImp instances by taking a repository, a SoltetraApi and an EventBus from
 * three providers. The factory reads all three providers each time get is called. One static
 * method wraps the providers into a factory, and the other builds a manager straight from objects
 * that already exist.
 */
package com.lorvolor.dailyhoroscope.apprate;

import com.lorvolor.dailyhoroscope.server.SoltetraApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class AppRateManagerImp_Factory implements Factory<AppRateManagerImp> {
  private final Provider<AppRateRepository> appRateRepoProvider;

  private final Provider<SoltetraApi> soltetraApiProvider;

  private final Provider<EventBus> eventBusProvider;

  public AppRateManagerImp_Factory(
      Provider<AppRateRepository> appRateRepoProvider,
      Provider<SoltetraApi> soltetraApiProvider,
      Provider<EventBus> eventBusProvider) {
    this.appRateRepoProvider = appRateRepoProvider;
    this.soltetraApiProvider = soltetraApiProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public AppRateManagerImp get() {
    // Every call asks each provider again and builds a new manager, so whether the dependencies
    // are shared depends on how the providers are scoped.
    return new AppRateManagerImp(
        appRateRepoProvider.get(), soltetraApiProvider.get(), eventBusProvider.get());
  }

  public static AppRateManagerImp_Factory create(
      Provider<AppRateRepository> appRateRepoProvider,
      Provider<SoltetraApi> soltetraApiProvider,
      Provider<EventBus> eventBusProvider) {
    return new AppRateManagerImp_Factory(appRateRepoProvider, soltetraApiProvider, eventBusProvider);
  }

  public static AppRateManagerImp newAppRateManagerImp(
      AppRateRepository appRateRepo, SoltetraApi soltetraApi, EventBus eventBus) {
    return new AppRateManagerImp(appRateRepo, soltetraApi, eventBus);
  }
}
