/*
 * Exposes the UserPreferencesViewModel.Factory as an AssistedViewModelFactory<?, ?> by passing it
 * through UserPreferencesModule.viewModelFactory. On each get, the factory is resolved from its
 * provider.
 */
package com.lorvolor.dailyhoroscope.more.preferences;

import com.bravovel.soltetra.mvrx.AssistedViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserPreferencesModule_ViewModelFactoryFactory implements Factory<AssistedViewModelFactory<?, ?>> {
  private final Provider<UserPreferencesViewModel.Factory> actualProvider;

  public UserPreferencesModule_ViewModelFactoryFactory(
      Provider<UserPreferencesViewModel.Factory> actualProvider) {
    this.actualProvider = actualProvider;
  }

  @Override
  public AssistedViewModelFactory<?, ?> get() {
    // The wildcard type lets this factory sit beside factories for other view models that have
    // different state types.
    return viewModelFactory(actualProvider.get());
  }

  public static UserPreferencesModule_ViewModelFactoryFactory create(
      Provider<UserPreferencesViewModel.Factory> actualProvider) {
    return new UserPreferencesModule_ViewModelFactoryFactory(actualProvider);
  }

  public static AssistedViewModelFactory<?, ?> viewModelFactory(
      UserPreferencesViewModel.Factory actual) {
    // If the module's result is null, checkNotNullFromProvides throws.
    return Preconditions.checkNotNullFromProvides(UserPreferencesModule.INSTANCE.viewModelFactory(actual));
  }
}
