/*
 * Provides an OnProfileDeleteListener by handing the ApiRepository from its provider to
 * ApplicationModule.provideOnProfileDeleteListener. This gives the module the repository to build
 * the listener from.
 */
package com.lorvolor.dailyhoroscope;

import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener;
import com.bravovel.soltetra.server.ApiRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ApplicationModule_ProvideOnProfileDeleteListenerFactory implements Factory<OnProfileDeleteListener> {
  private final ApplicationModule module;

  // Read afresh on every get(), so the repository passed on is whatever this provider yields at
  // that moment.
  private final Provider<ApiRepository> apiRepositoryProvider;

  public ApplicationModule_ProvideOnProfileDeleteListenerFactory(ApplicationModule module,
      Provider<ApiRepository> apiRepositoryProvider) {
    this.module = module;
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public OnProfileDeleteListener get() {
    return provideOnProfileDeleteListener(module, apiRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideOnProfileDeleteListenerFactory create(
      ApplicationModule module, Provider<ApiRepository> apiRepositoryProvider) {
    return new ApplicationModule_ProvideOnProfileDeleteListenerFactory(module, apiRepositoryProvider);
  }

  public static OnProfileDeleteListener provideOnProfileDeleteListener(ApplicationModule instance,
      ApiRepository apiRepository) {
    // The listener is null-checked and returned. A null from the module throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideOnProfileDeleteListener(apiRepository));
  }
}
