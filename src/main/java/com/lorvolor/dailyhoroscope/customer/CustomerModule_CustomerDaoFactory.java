/*
 * Provides the CustomerProfileDao by taking a DhDatabase from its provider and passing it to
 * CustomerModule.INSTANCE.customerDao.
 */
package com.lorvolor.dailyhoroscope.customer;

import com.lorvolor.dailyhoroscope.room.DhDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CustomerModule_CustomerDaoFactory implements Factory<CustomerProfileDao> {
  private final Provider<DhDatabase> dbProvider;

  public CustomerModule_CustomerDaoFactory(Provider<DhDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public CustomerProfileDao get() {
    return customerDao(dbProvider.get());
  }

  public static CustomerModule_CustomerDaoFactory create(Provider<DhDatabase> dbProvider) {
    return new CustomerModule_CustomerDaoFactory(dbProvider);
  }

  public static CustomerProfileDao customerDao(DhDatabase db) {
    // If the module returns null, checkNotNullFromProvides throws rather than handing a null DAO
    // to dependents.
    return Preconditions.checkNotNullFromProvides(CustomerModule.INSTANCE.customerDao(db));
  }
}
