/*
 * Adapts UserPreferencesViewModel_Factory to the UserPreferencesViewModel.Factory interface by
 * forwarding create(initialState) to the delegate's get.
 */
package com.lorvolor.dailyhoroscope.more.preferences;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserPreferencesViewModel_Factory_Impl implements UserPreferencesViewModel.Factory {
  private final UserPreferencesViewModel_Factory delegateFactory;

  UserPreferencesViewModel_Factory_Impl(UserPreferencesViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UserPreferencesViewModel create(UserPreferencesState initialState) {
    return delegateFactory.get(initialState);
  }

  public static Provider<UserPreferencesViewModel.Factory> create(
      UserPreferencesViewModel_Factory delegateFactory) {
    // InstanceFactory wraps this one adapter, so every get on the returned provider yields the
    // same instance.
    return InstanceFactory.create(new UserPreferencesViewModel_Factory_Impl(delegateFactory));
  }
}
