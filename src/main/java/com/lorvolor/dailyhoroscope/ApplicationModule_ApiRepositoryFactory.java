/*
 * Supplies the ApiRepository straight from ApplicationModule.apiRepository. That method takes no
 * inputs, so this factory holds only the module instance. The AppStateProvider and CuidSyncJob
 * factories request ApiRepository as an input.
 */
package com.lorvolor.dailyhoroscope;

import com.bravovel.soltetra.server.ApiRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ApiRepositoryFactory implements Factory<ApiRepository> {
  private final ApplicationModule module;

  public ApplicationModule_ApiRepositoryFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ApiRepository get() {
    return apiRepository(module);
  }

  public static ApplicationModule_ApiRepositoryFactory create(ApplicationModule module) {
    return new ApplicationModule_ApiRepositoryFactory(module);
  }

  public static ApiRepository apiRepository(ApplicationModule instance) {
    // A null repository from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.apiRepository());
  }
}
