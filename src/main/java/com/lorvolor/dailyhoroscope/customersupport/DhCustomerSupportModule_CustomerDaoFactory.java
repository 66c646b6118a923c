/*
 * Provides the customer-support DAO. It fetches the database from its provider and asks the module
 * instance for the DAO built from it. The module object is held directly rather than through a
 * provider, while the database is looked up on each get().
 */
package com.lorvolor.dailyhoroscope.customersupport;

import com.bravovel.soltetra.customersupport.CustomerSupportDao;
import com.lorvolor.dailyhoroscope.room.DhDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DhCustomerSupportModule_CustomerDaoFactory implements Factory<CustomerSupportDao> {
  private final DhCustomerSupportModule module;

  private final Provider<DhDatabase> dbProvider;

  public DhCustomerSupportModule_CustomerDaoFactory(DhCustomerSupportModule module,
      Provider<DhDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public CustomerSupportDao get() {
    return customerDao(module, dbProvider.get());
  }

  public static DhCustomerSupportModule_CustomerDaoFactory create(DhCustomerSupportModule module,
      Provider<DhDatabase> dbProvider) {
    return new DhCustomerSupportModule_CustomerDaoFactory(module, dbProvider);
  }

  public static CustomerSupportDao customerDao(DhCustomerSupportModule instance, DhDatabase db) {
    // A null DAO from the module triggers a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.customerDao(db));
  }
}
