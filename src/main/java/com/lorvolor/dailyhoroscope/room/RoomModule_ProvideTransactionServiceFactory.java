/*
 * Dagger factory that supplies the TransactionService by asking RoomModule to build one over the
 * Room database.
 */
package com.lorvolor.dailyhoroscope.room;

import com.bravovel.soltetra.core.TransactionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomModule_ProvideTransactionServiceFactory implements Factory<TransactionService> {
  private final RoomModule module;

  private final Provider<DhDatabase> dbProvider;

  public RoomModule_ProvideTransactionServiceFactory(RoomModule module,
      Provider<DhDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public TransactionService get() {
    // The database provider is consulted on each call, and the module decides how the service
    // wraps it.
    return provideTransactionService(module, dbProvider.get());
  }

  public static RoomModule_ProvideTransactionServiceFactory create(RoomModule module,
      Provider<DhDatabase> dbProvider) {
    return new RoomModule_ProvideTransactionServiceFactory(module, dbProvider);
  }

  public static TransactionService provideTransactionService(RoomModule instance, DhDatabase db) {
    // Rejects a null result from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTransactionService(db));
  }
}
