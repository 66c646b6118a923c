/*
 * Implements DhBirthChartViewModel.Factory by forwarding every create call to a
 * DhBirthChartViewModel_Factory, which adds the injected CustomerProfileService.
 */
package com.lorvolor.dailyhoroscope.birthchart;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DhBirthChartViewModel_Factory_Impl implements DhBirthChartViewModel.Factory {
  private final DhBirthChartViewModel_Factory delegateFactory;

  DhBirthChartViewModel_Factory_Impl(DhBirthChartViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DhBirthChartViewModel create(DhBirthChartState initialState) {
    return delegateFactory.get(initialState);
  }

  public static Provider<DhBirthChartViewModel.Factory> create(
      DhBirthChartViewModel_Factory delegateFactory) {
    // The single wrapper is held in an InstanceFactory, so every get on the returned provider
    // yields that same object.
    return InstanceFactory.create(new DhBirthChartViewModel_Factory_Impl(delegateFactory));
  }
}
