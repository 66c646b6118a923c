/*
 * Exposes the CustomerProfileWasDeletedErrorHandler as an androidx LifecycleObserver. get takes
 * the handler from its provider and passes it to
 * CustomerProfileWasDeletedErrorHandlerModule.INSTANCE.provideLifecycleObserver.
 */
package com.lorvolor.dailyhoroscope.customer;

import androidx.lifecycle.LifecycleObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CustomerProfileWasDeletedErrorHandlerModule_ProvideLifecycleObserverFactory implements Factory<LifecycleObserver> {
  private final Provider<CustomerProfileWasDeletedErrorHandler> handlerProvider;

  public CustomerProfileWasDeletedErrorHandlerModule_ProvideLifecycleObserverFactory(
      Provider<CustomerProfileWasDeletedErrorHandler> handlerProvider) {
    this.handlerProvider = handlerProvider;
  }

  @Override
  public LifecycleObserver get() {
    // The handler provider is queried afresh on each call, and this factory keeps no handler of
    // its own.
    return provideLifecycleObserver(handlerProvider.get());
  }

  public static CustomerProfileWasDeletedErrorHandlerModule_ProvideLifecycleObserverFactory create(
      Provider<CustomerProfileWasDeletedErrorHandler> handlerProvider) {
    return new CustomerProfileWasDeletedErrorHandlerModule_ProvideLifecycleObserverFactory(handlerProvider);
  }

  public static LifecycleObserver provideLifecycleObserver(
      CustomerProfileWasDeletedErrorHandler handler) {
    // checkNotNullFromProvides throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(CustomerProfileWasDeletedErrorHandlerModule.INSTANCE.provideLifecycleObserver(handler));
  }
}
