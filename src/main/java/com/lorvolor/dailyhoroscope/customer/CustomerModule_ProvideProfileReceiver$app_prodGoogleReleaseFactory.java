/*
 * Provides the ChangesListener for profiles by fetching a CustomerProfileService and passing it to
 * CustomerModule.INSTANCE.provideProfileReceiver$app_prodGoogleRelease.
 */
package com.lorvolor.dailyhoroscope.customer;

import com.bravovel.soltetra.server.ChangesListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CustomerModule_ProvideProfileReceiver$app_prodGoogleReleaseFactory implements Factory<ChangesListener> {
  private final Provider<CustomerProfileService> profileServiceProvider;

  public CustomerModule_ProvideProfileReceiver$app_prodGoogleReleaseFactory(
      Provider<CustomerProfileService> profileServiceProvider) {
    this.profileServiceProvider = profileServiceProvider;
  }

  @Override
  public ChangesListener get() {
    // Each call fetches the service from its provider before delegating, so the listener is built
    // around whatever instance that provider returns.
    return provideProfileReceiver$app_prodGoogleRelease(profileServiceProvider.get());
  }

  public static CustomerModule_ProvideProfileReceiver$app_prodGoogleReleaseFactory create(
      Provider<CustomerProfileService> profileServiceProvider) {
    return new CustomerModule_ProvideProfileReceiver$app_prodGoogleReleaseFactory(profileServiceProvider);
  }

  public static ChangesListener provideProfileReceiver$app_prodGoogleRelease(
      CustomerProfileService profileService) {
    // checkNotNullFromProvides turns a null from the module method into an exception.
    return Preconditions.checkNotNullFromProvides(CustomerModule.INSTANCE.provideProfileReceiver$app_prodGoogleRelease(profileService));
  }
}
