/*
 * Dagger factory that constructs RoomTransactionService straight from its constructor, with the
 * Room database as its only dependency.
 */
package com.lorvolor.dailyhoroscope.room;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoomTransactionService_Factory implements Factory<RoomTransactionService> {
  private final Provider<DhDatabase> databaseProvider;

  public RoomTransactionService_Factory(Provider<DhDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RoomTransactionService get() {
    // Each call builds a new service around whatever the database provider returns.
    return newInstance(databaseProvider.get());
  }

  public static RoomTransactionService_Factory create(Provider<DhDatabase> databaseProvider) {
    return new RoomTransactionService_Factory(databaseProvider);
  }

  /**
   * Passes the database through with no null check of its own; the constructor alone decides how a
   * null is handled.
   */
  public static RoomTransactionService newInstance(DhDatabase database) {
    return new RoomTransactionService(database);
  }
}
