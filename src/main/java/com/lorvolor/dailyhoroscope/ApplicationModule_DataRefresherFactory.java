/*
 * Builds the DataRefresher by passing a SoltetraApi and the AppScope to
 * ApplicationModule.dataRefresher. The instance get() resolves both providers, while the static
 * dataRefresher method accepts the objects directly. Both paths end in one module call whose
 * result is null-checked and not stored.
 */
package com.lorvolor.dailyhoroscope;

import com.bravovel.soltetra.core.AppScope;
import com.bravovel.soltetra.server.DataRefresher;
import com.bravovel.soltetra.server.SoltetraApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the DataRefresher from SoltetraApi and AppScope. The listener, job source and
 * profile-delete factories here take DataRefresher as input.
 */
public final class ApplicationModule_DataRefresherFactory implements Factory<DataRefresher> {
  private final ApplicationModule module;

  private final Provider<SoltetraApi> soltetraApiProvider;

  private final Provider<AppScope> appScopeProvider;

  public ApplicationModule_DataRefresherFactory(ApplicationModule module,
      Provider<SoltetraApi> soltetraApiProvider, Provider<AppScope> appScopeProvider) {
    this.module = module;
    this.soltetraApiProvider = soltetraApiProvider;
    this.appScopeProvider = appScopeProvider;
  }

  @Override
  public DataRefresher get() {
    // SoltetraApi is resolved first, then AppScope, matching the module method's parameter order.
    return dataRefresher(module, soltetraApiProvider.get(), appScopeProvider.get());
  }

  public static ApplicationModule_DataRefresherFactory create(ApplicationModule module,
      Provider<SoltetraApi> soltetraApiProvider, Provider<AppScope> appScopeProvider) {
    return new ApplicationModule_DataRefresherFactory(module, soltetraApiProvider, appScopeProvider);
  }

  public static DataRefresher dataRefresher(ApplicationModule instance, SoltetraApi soltetraApi,
      AppScope appScope) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // dependants of DataRefresher never receive null from this factory.
    return Preconditions.checkNotNullFromProvides(instance.dataRefresher(soltetraApi, appScope));
  }
}
