/*
 * Adapts CustomerRepoModule's customerRepository method to Dagger's Factory interface. get reads a
 * RealmTemplate and an Events from their providers and passes them through the module method. The
 * result must not be null.
 */
package com.lorvolor.dailyhoroscope.customer;

import com.lorvolor.dailyhoroscope.Events;
import com.lorvolor.dailyhoroscope.realm.RealmTemplate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CustomerRepoModule_CustomerRepositoryFactory implements Factory<CustomerRepository> {
  private final CustomerRepoModule module;

  private final Provider<RealmTemplate> realmTemplateProvider;

  private final Provider<Events> eventsProvider;

  public CustomerRepoModule_CustomerRepositoryFactory(
      CustomerRepoModule module,
      Provider<RealmTemplate> realmTemplateProvider,
      Provider<Events> eventsProvider) {
    this.module = module;
    this.realmTemplateProvider = realmTemplateProvider;
    this.eventsProvider = eventsProvider;
  }

  @Override
  public CustomerRepository get() {
    return proxyCustomerRepository(module, realmTemplateProvider.get(), eventsProvider.get());
  }

  public static CustomerRepoModule_CustomerRepositoryFactory create(
      CustomerRepoModule module,
      Provider<RealmTemplate> realmTemplateProvider,
      Provider<Events> eventsProvider) {
    return new CustomerRepoModule_CustomerRepositoryFactory(module, realmTemplateProvider, eventsProvider);
  }

  /**
   * A null result from the module method makes checkNotNull throw with this message instead of
   * handing null to callers.
   */
  public static CustomerRepository proxyCustomerRepository(CustomerRepoModule instance,
      RealmTemplate realmTemplate, Events events) {
    return Preconditions.checkNotNull(instance.customerRepository(realmTemplate, events), "Cannot return null from a non-@Nullable @Provides method");
  }
}
