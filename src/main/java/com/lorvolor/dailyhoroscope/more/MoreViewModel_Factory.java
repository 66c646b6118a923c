/*
 * Creates MoreViewModel instances from a caller-supplied MoreState plus an AppConfigSource and an
 * IdeasWhatToAskService drawn from providers. get() resolves both services at call time and
 * forwards them to newInstance, which just calls the constructor. MoreViewModel_Factory_Impl wraps
 * this class so it can serve as MoreViewModel.Factory.
 */
package com.lorvolor.dailyhoroscope.more;

import com.bravovel.soltetra.ideas.IdeasWhatToAskService;
import com.lorvolor.dailyhoroscope.AppConfigSource;

import javax.inject.Provider;

public final class MoreViewModel_Factory {
  private final Provider<AppConfigSource> appConfigSourceProvider;

  private final Provider<IdeasWhatToAskService> ideasWhatToAskServiceProvider;

  public MoreViewModel_Factory(Provider<AppConfigSource> appConfigSourceProvider,
      Provider<IdeasWhatToAskService> ideasWhatToAskServiceProvider) {
    this.appConfigSourceProvider = appConfigSourceProvider;
    this.ideasWhatToAskServiceProvider = ideasWhatToAskServiceProvider;
  }

  public MoreViewModel get(MoreState initialState) {
    // The state comes from the caller, and both services are fetched from their providers on every
    // call, in constructor argument order.
    return newInstance(initialState, appConfigSourceProvider.get(), ideasWhatToAskServiceProvider.get());
  }

  public static MoreViewModel_Factory create(Provider<AppConfigSource> appConfigSourceProvider,
      Provider<IdeasWhatToAskService> ideasWhatToAskServiceProvider) {
    return new MoreViewModel_Factory(appConfigSourceProvider, ideasWhatToAskServiceProvider);
  }

  public static MoreViewModel newInstance(MoreState initialState,
      AppConfigSource appConfigSource, IdeasWhatToAskService ideasWhatToAskService) {
    return new MoreViewModel(initialState, appConfigSource, ideasWhatToAskService);
  }
}
