/*
 * Supplies the OnProfileDeleteListener that InboxModule.provideInboxDeleteProfileListener builds
 * from an InboxDao. create only stores the module and the DAO provider. The DAO is fetched on each
 * get, so the module's listener receives whatever that provider currently yields. The static
 * method allows direct calls with a ready DAO.
 */
package com.lorvolor.dailyhoroscope.inbox;

import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InboxModule_ProvideInboxDeleteProfileListenerFactory implements Factory<OnProfileDeleteListener> {
  private final InboxModule module;

  private final Provider<InboxDao> inboxDaoProvider;

  public InboxModule_ProvideInboxDeleteProfileListenerFactory(InboxModule module,
      Provider<InboxDao> inboxDaoProvider) {
    this.module = module;
    this.inboxDaoProvider = inboxDaoProvider;
  }

  @Override
  public OnProfileDeleteListener get() {
    return provideInboxDeleteProfileListener(module, inboxDaoProvider.get());
  }

  public static InboxModule_ProvideInboxDeleteProfileListenerFactory create(InboxModule module,
      Provider<InboxDao> inboxDaoProvider) {
    return new InboxModule_ProvideInboxDeleteProfileListenerFactory(module, inboxDaoProvider);
  }

  public static OnProfileDeleteListener provideInboxDeleteProfileListener(InboxModule instance,
      InboxDao inboxDao) {
    // If the module returns null, an exception is thrown here rather than an empty listener being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideInboxDeleteProfileListener(inboxDao));
  }
}
