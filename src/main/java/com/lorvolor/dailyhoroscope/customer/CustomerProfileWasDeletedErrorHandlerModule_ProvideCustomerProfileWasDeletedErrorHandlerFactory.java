/*
 * Provides a CustomerProfileWasDeletedErrorHandler that
 * CustomerProfileWasDeletedErrorHandlerModule.INSTANCE builds from a SoltetraApi, an AppScope and
 * a CustomerProfileService. The instance get path resolves the three providers and calls the
 * static provision method, which performs the module call and the null check. The static create
 * method only wires providers into a new factory.
 */
package com.lorvolor.dailyhoroscope.customer;

import com.bravovel.soltetra.core.AppScope;
import com.bravovel.soltetra.server.SoltetraApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CustomerProfileWasDeletedErrorHandlerModule_ProvideCustomerProfileWasDeletedErrorHandlerFactory implements Factory<CustomerProfileWasDeletedErrorHandler> {
  private final Provider<SoltetraApi> soltetraApiProvider;

  private final Provider<AppScope> appScopeProvider;

  private final Provider<CustomerProfileService> customerProfileServiceProvider;

  /**
   * The three providers are stored as given and are resolved only when get runs.
   */
  public CustomerProfileWasDeletedErrorHandlerModule_ProvideCustomerProfileWasDeletedErrorHandlerFactory(
      Provider<SoltetraApi> soltetraApiProvider, Provider<AppScope> appScopeProvider,
      Provider<CustomerProfileService> customerProfileServiceProvider) {
    this.soltetraApiProvider = soltetraApiProvider;
    this.appScopeProvider = appScopeProvider;
    this.customerProfileServiceProvider = customerProfileServiceProvider;
  }

  @Override
  public CustomerProfileWasDeletedErrorHandler get() {
    // Arguments go in the order soltetraApi, appScope, customerProfileService, matching the module
    // method's parameters.
    return provideCustomerProfileWasDeletedErrorHandler(soltetraApiProvider.get(), appScopeProvider.get(), customerProfileServiceProvider.get());
  }

  /**
   * Returns a new factory on each call, so no factory instance is shared.
   */
  public static CustomerProfileWasDeletedErrorHandlerModule_ProvideCustomerProfileWasDeletedErrorHandlerFactory create(
      Provider<SoltetraApi> soltetraApiProvider, Provider<AppScope> appScopeProvider,
      Provider<CustomerProfileService> customerProfileServiceProvider) {
    return new CustomerProfileWasDeletedErrorHandlerModule_ProvideCustomerProfileWasDeletedErrorHandlerFactory(soltetraApiProvider, appScopeProvider, customerProfileServiceProvider);
  }

  public static CustomerProfileWasDeletedErrorHandler provideCustomerProfileWasDeletedErrorHandler(
      SoltetraApi soltetraApi, AppScope appScope, CustomerProfileService customerProfileService) {
    // If the module returns null, checkNotNullFromProvides throws, so the handler passed to
    // dependents, such as the lifecycle observer binding, is never null.
    return Preconditions.checkNotNullFromProvides(CustomerProfileWasDeletedErrorHandlerModule.INSTANCE.provideCustomerProfileWasDeletedErrorHandler(soltetraApi, appScope, customerProfileService));
  }
}
