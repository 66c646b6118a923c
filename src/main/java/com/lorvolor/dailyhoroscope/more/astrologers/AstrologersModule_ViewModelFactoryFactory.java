/*
 * Exposes the AstrologerViewModel.Factory as a wildcard AssistedViewModelFactory by passing it
 * through AstrologersModule.viewModelFactory. Each get resolves the actual factory from its
 * provider and converts it again.
 */
package com.lorvolor.dailyhoroscope.more.astrologers;

import com.bravovel.soltetra.mvrx.AssistedViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AstrologersModule_ViewModelFactoryFactory implements Factory<AssistedViewModelFactory<?, ?>> {
  private final Provider<AstrologerViewModel.Factory> actualProvider;

  public AstrologersModule_ViewModelFactoryFactory(Provider<AstrologerViewModel.Factory> actualProvider) {
    this.actualProvider = actualProvider;
  }

  @Override
  public AssistedViewModelFactory<?, ?> get() {
    // The conversion is repeated on every get; whether the results are the same object depends on
    // what the provider and module return.
    return viewModelFactory(actualProvider.get());
  }

  public static AstrologersModule_ViewModelFactoryFactory create(Provider<AstrologerViewModel.Factory> actualProvider) {
    return new AstrologersModule_ViewModelFactoryFactory(actualProvider);
  }

  public static AssistedViewModelFactory<?, ?> viewModelFactory(AstrologerViewModel.Factory actual) {
    // checkNotNullFromProvides turns a null from the module into an immediate exception rather
    // than a null factory.
    return Preconditions.checkNotNullFromProvides(AstrologersModule.INSTANCE.viewModelFactory(actual));
  }
}
