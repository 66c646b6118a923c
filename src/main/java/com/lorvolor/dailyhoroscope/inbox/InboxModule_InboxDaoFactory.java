/*
 * Supplies an InboxDao by handing a DhDatabase to InboxModule.inboxDao. create only stores the
 * module and the database provider. The database is requested from its provider each time get
 * runs, and the static method serves callers that already have both objects.
 */
package com.lorvolor.dailyhoroscope.inbox;

import com.lorvolor.dailyhoroscope.room.DhDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InboxModule_InboxDaoFactory implements Factory<InboxDao> {
  private final InboxModule module;

  private final Provider<DhDatabase> dbProvider;

  public InboxModule_InboxDaoFactory(InboxModule module, Provider<DhDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public InboxDao get() {
    return inboxDao(module, dbProvider.get());
  }

  public static InboxModule_InboxDaoFactory create(InboxModule module,
      Provider<DhDatabase> dbProvider) {
    return new InboxModule_InboxDaoFactory(module, dbProvider);
  }

  public static InboxDao inboxDao(InboxModule instance, DhDatabase db) {
    // A null DAO from the module method fails here rather than at the point of use.
    return Preconditions.checkNotNullFromProvides(instance.inboxDao(db));
  }
}
