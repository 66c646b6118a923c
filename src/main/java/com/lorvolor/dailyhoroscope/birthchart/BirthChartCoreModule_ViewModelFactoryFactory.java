/*
 * Adapts the birth chart view model's assisted factory into the AssistedViewModelFactory<?, ?>
 * type. get fetches a DhBirthChartViewModel.Factory from its provider and passes it through
 * BirthChartCoreModule.INSTANCE.viewModelFactory.
 */
package com.lorvolor.dailyhoroscope.birthchart;

import com.bravovel.soltetra.mvrx.AssistedViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BirthChartCoreModule_ViewModelFactoryFactory implements Factory<AssistedViewModelFactory<?, ?>> {
  private final Provider<DhBirthChartViewModel.Factory> actualProvider;

  public BirthChartCoreModule_ViewModelFactoryFactory(
      Provider<DhBirthChartViewModel.Factory> actualProvider) {
    this.actualProvider = actualProvider;
  }

  @Override
  public AssistedViewModelFactory<?, ?> get() {
    return viewModelFactory(actualProvider.get());
  }

  public static BirthChartCoreModule_ViewModelFactoryFactory create(
      Provider<DhBirthChartViewModel.Factory> actualProvider) {
    return new BirthChartCoreModule_ViewModelFactoryFactory(actualProvider);
  }

  public static AssistedViewModelFactory<?, ?> viewModelFactory(
      DhBirthChartViewModel.Factory actual) {
    // checkNotNullFromProvides rejects a null result from the module, so callers never receive
    // null from this factory.
    return Preconditions.checkNotNullFromProvides(BirthChartCoreModule.INSTANCE.viewModelFactory(actual));
  }
}
