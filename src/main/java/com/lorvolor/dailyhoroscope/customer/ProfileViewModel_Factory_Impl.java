/*
 * Adapts ProfileViewModel_Factory to the ProfileViewModel.Factory interface, forwarding each
 * create(state) call to the delegate's get(state).
 */
package com.lorvolor.dailyhoroscope.customer;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory_Impl implements ProfileViewModel.Factory {
  private final ProfileViewModel_Factory delegateFactory;

  ProfileViewModel_Factory_Impl(ProfileViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProfileViewModel create(ProfileState initialState) {
    return delegateFactory.get(initialState);
  }

  /**
   * InstanceFactory makes the returned Provider hand back this one adapter object on every get().
   */
  public static Provider<ProfileViewModel.Factory> create(ProfileViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ProfileViewModel_Factory_Impl(delegateFactory));
  }
}
