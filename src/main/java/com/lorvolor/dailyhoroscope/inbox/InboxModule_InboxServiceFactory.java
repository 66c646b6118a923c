/*
 * Supplies an InboxService built by InboxModule.inboxService from a SoltetraApi and an InboxDao.
 * create only stores the module and the two providers. Each get first asks the API provider and
 * then the DAO provider, so a DAO request can in turn reach the database factory. The static
 * method lets callers pass ready instances directly.
 */
package com.lorvolor.dailyhoroscope.inbox;

import com.bravovel.soltetra.server.SoltetraApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InboxModule_InboxServiceFactory implements Factory<InboxService> {
  private final InboxModule module;

  private final Provider<SoltetraApi> soltetraApiProvider;

  private final Provider<InboxDao> inboxDaoProvider;

  public InboxModule_InboxServiceFactory(InboxModule module, Provider<SoltetraApi> soltetraApiProvider,
      Provider<InboxDao> inboxDaoProvider) {
    this.module = module;
    this.soltetraApiProvider = soltetraApiProvider;
    this.inboxDaoProvider = inboxDaoProvider;
  }

  @Override
  public InboxService get() {
    // Arguments are evaluated left to right, so the API provider is always queried before the DAO
    // provider.
    return inboxService(module, soltetraApiProvider.get(), inboxDaoProvider.get());
  }

  public static InboxModule_InboxServiceFactory create(InboxModule module,
      Provider<SoltetraApi> soltetraApiProvider, Provider<InboxDao> inboxDaoProvider) {
    return new InboxModule_InboxServiceFactory(module, soltetraApiProvider, inboxDaoProvider);
  }

  public static InboxService inboxService(InboxModule instance, SoltetraApi soltetraApi,
      InboxDao inboxDao) {
    // A null service from the module method raises an exception here.
    return Preconditions.checkNotNullFromProvides(instance.inboxService(soltetraApi, inboxDao));
  }
}
