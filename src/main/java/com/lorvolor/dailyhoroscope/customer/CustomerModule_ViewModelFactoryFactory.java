/*
 * Turns a ProfileViewModel.Factory from its provider into the AssistedViewModelFactory<?, ?> type
 * by passing it to CustomerModule.INSTANCE.viewModelFactory.
 */
package com.lorvolor.dailyhoroscope.customer;

import com.bravovel.soltetra.mvrx.AssistedViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CustomerModule_ViewModelFactoryFactory implements Factory<AssistedViewModelFactory<?, ?>> {
  private final Provider<ProfileViewModel.Factory> actualProvider;

  public CustomerModule_ViewModelFactoryFactory(
      Provider<ProfileViewModel.Factory> actualProvider) {
    this.actualProvider = actualProvider;
  }

  @Override
  public AssistedViewModelFactory<?, ?> get() {
    // Each call fetches the ProfileViewModel.Factory anew before wrapping it, and nothing is
    // cached here.
    return viewModelFactory(actualProvider.get());
  }

  public static CustomerModule_ViewModelFactoryFactory create(
      Provider<ProfileViewModel.Factory> actualProvider) {
    return new CustomerModule_ViewModelFactoryFactory(actualProvider);
  }

  public static AssistedViewModelFactory<?, ?> viewModelFactory(ProfileViewModel.Factory actual) {
    // checkNotNullFromProvides throws if the module yields null.
    return Preconditions.checkNotNullFromProvides(CustomerModule.INSTANCE.viewModelFactory(actual));
  }
}
