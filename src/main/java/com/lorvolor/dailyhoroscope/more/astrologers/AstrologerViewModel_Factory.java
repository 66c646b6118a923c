/*
 * Builds an AstrologerViewModel from an initial state supplied by the caller and an
 * AstrologerService fetched from the held provider. The static newInstance builds the view model
 * directly from a state and a service.
 */
package com.lorvolor.dailyhoroscope.more.astrologers;

import javax.inject.Provider;

public final class AstrologerViewModel_Factory {
  private final Provider<AstrologerService> astrologerServiceProvider;

  public AstrologerViewModel_Factory(
      Provider<AstrologerService> astrologerServiceProvider) {
    this.astrologerServiceProvider = astrologerServiceProvider;
  }

  public AstrologerViewModel get(AstrologersState initialState) {
    // The provider is queried on each call, so each view model receives whatever service instance
    // the provider returns at that moment.
    return newInstance(initialState, astrologerServiceProvider.get());
  }

  public static AstrologerViewModel_Factory create(
      Provider<AstrologerService> astrologerServiceProvider) {
    return new AstrologerViewModel_Factory(astrologerServiceProvider);
  }

  public static AstrologerViewModel newInstance(AstrologersState initialState,
      AstrologerService astrologerService) {
    return new AstrologerViewModel(initialState, astrologerService);
  }
}
