/*
 * Supplies RealmTemplate to Dagger. On each get call it passes the UnitOfWork from its provider to
 * RealmModule.provideRealmTemplate and rejects a null result.
 */
package com.lorvolor.dailyhoroscope.realm;

import com.lorvolor.dailyhoroscope.UnitOfWork;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RealmModule_ProvideRealmTemplateFactory implements Factory<RealmTemplate> {
  private final RealmModule module;

  /**
   * The provider is typed as UnitOfWork, but provideRealmTemplate casts the value to
   * RealmUnitOfWork, so the binding behind this provider must yield that class.
   */
  private final Provider<UnitOfWork> realmUnitOfWorkProvider;

  public RealmModule_ProvideRealmTemplateFactory(RealmModule module,
      Provider<UnitOfWork> realmUnitOfWorkProvider) {
    this.module = module;
    this.realmUnitOfWorkProvider = realmUnitOfWorkProvider;
  }

  @Override
  public RealmTemplate get() {
    return provideRealmTemplate(module, realmUnitOfWorkProvider.get());
  }

  public static RealmModule_ProvideRealmTemplateFactory create(RealmModule module,
      Provider<UnitOfWork> realmUnitOfWorkProvider) {
    return new RealmModule_ProvideRealmTemplateFactory(module, realmUnitOfWorkProvider);
  }

  public static RealmTemplate provideRealmTemplate(RealmModule instance,
      UnitOfWork realmUnitOfWork) {
    return Preconditions.checkNotNullFromProvides(instance.provideRealmTemplate(realmUnitOfWork));
  }
}
