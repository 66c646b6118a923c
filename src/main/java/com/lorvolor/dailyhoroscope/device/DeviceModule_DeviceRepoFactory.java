/*
 * Builds a DeviceRepo for injection from three dependencies: a SoltetraApi, an ApiRepository and
 * an AppScope. Each comes from its own provider, and all three are passed to
 * DeviceModule.INSTANCE. Callers can use the static create method to wrap providers, or call
 * deviceRepo directly with ready instances.
 */
package com.lorvolor.dailyhoroscope.device;

import com.bravovel.soltetra.core.AppScope;
import com.bravovel.soltetra.server.ApiRepository;
import com.bravovel.soltetra.server.SoltetraApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceModule_DeviceRepoFactory implements Factory<DeviceRepo> {
  private final Provider<SoltetraApi> soltetraApiProvider;

  private final Provider<ApiRepository> apiRepositoryProvider;

  private final Provider<AppScope> appScopeProvider;

  public DeviceModule_DeviceRepoFactory(Provider<SoltetraApi> soltetraApiProvider,
      Provider<ApiRepository> apiRepositoryProvider, Provider<AppScope> appScopeProvider) {
    this.soltetraApiProvider = soltetraApiProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.appScopeProvider = appScopeProvider;
  }

  @Override
  public DeviceRepo get() {
    // Providers are resolved in argument order on each call; any scoping or reuse of the result
    // must come from whoever wraps this factory.
    return deviceRepo(soltetraApiProvider.get(), apiRepositoryProvider.get(), appScopeProvider.get());
  }

  public static DeviceModule_DeviceRepoFactory create(Provider<SoltetraApi> soltetraApiProvider,
      Provider<ApiRepository> apiRepositoryProvider, Provider<AppScope> appScopeProvider) {
    return new DeviceModule_DeviceRepoFactory(soltetraApiProvider, apiRepositoryProvider, appScopeProvider);
  }

  public static DeviceRepo deviceRepo(SoltetraApi soltetraApi, ApiRepository apiRepository,
      AppScope appScope) {
    // A null from the module fails here rather than later in a consumer.
    return Preconditions.checkNotNullFromProvides(DeviceModule.INSTANCE.deviceRepo(soltetraApi, apiRepository, appScope));
  }
}
