/*
 * Wires ApplicationModule.cuidSyncJob into Dagger with two inputs, the SoltetraApi and the
 * ApiRepository. get() fetches both from their providers on each call and passes them to the
 * module. The static cuidSyncJob method makes the same call for callers that already hold the
 * objects.
 */
package com.lorvolor.dailyhoroscope;

import com.bravovel.soltetra.server.ApiRepository;
import com.bravovel.soltetra.server.NetworkJobSource;
import com.bravovel.soltetra.server.SoltetraApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a NetworkJobSource built from SoltetraApi and ApiRepository. The binding is by the
 * NetworkJobSource type, not by a concrete job class.
 */
public final class ApplicationModule_CuidSyncJobFactory implements Factory<NetworkJobSource> {
  private final ApplicationModule module;

  /**
   * Provider of the SoltetraApi, which get() resolves before the repository.
   */
  private final Provider<SoltetraApi> soltetraApiProvider;

  private final Provider<ApiRepository> apiRepositoryProvider;

  public ApplicationModule_CuidSyncJobFactory(ApplicationModule module,
      Provider<SoltetraApi> soltetraApiProvider, Provider<ApiRepository> apiRepositoryProvider) {
    this.module = module;
    this.soltetraApiProvider = soltetraApiProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public NetworkJobSource get() {
    // No result is kept, so each get() makes a new module call.
    return cuidSyncJob(module, soltetraApiProvider.get(), apiRepositoryProvider.get());
  }

  public static ApplicationModule_CuidSyncJobFactory create(ApplicationModule module,
      Provider<SoltetraApi> soltetraApiProvider, Provider<ApiRepository> apiRepositoryProvider) {
    return new ApplicationModule_CuidSyncJobFactory(module, soltetraApiProvider, apiRepositoryProvider);
  }

  public static NetworkJobSource cuidSyncJob(ApplicationModule instance, SoltetraApi soltetraApi,
      ApiRepository apiRepository) {
    // A null job source from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.cuidSyncJob(soltetraApi, apiRepository));
  }
}
