/*
 * Supplies the UnitOfWork to Dagger. It passes the RealmConfiguration and the set of UnitOfWork
 * listeners from their providers to RealmModule.provideRealmUnitOfWork, which builds a
 * RealmUnitOfWork. Each get call resolves both providers and builds a new object, and a null
 * result from the module is rejected.
 */
package com.lorvolor.dailyhoroscope.realm;

import com.lorvolor.dailyhoroscope.UnitOfWork;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

import java.util.Set;

import javax.inject.Provider;

public final class RealmModule_ProvideRealmUnitOfWorkFactory implements Factory<UnitOfWork> {
  private final RealmModule module;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  /**
   * Every listener bound into this set goes to the RealmUnitOfWork constructor.
   */
  private final Provider<Set<UnitOfWork.Listener>> listenersProvider;

  public RealmModule_ProvideRealmUnitOfWorkFactory(RealmModule module,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<Set<UnitOfWork.Listener>> listenersProvider) {
    this.module = module;
    this.realmConfigurationProvider = realmConfigurationProvider;
    this.listenersProvider = listenersProvider;
  }

  @Override
  public UnitOfWork get() {
    return provideRealmUnitOfWork(module, realmConfigurationProvider.get(), listenersProvider.get());
  }

  public static RealmModule_ProvideRealmUnitOfWorkFactory create(RealmModule module,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<Set<UnitOfWork.Listener>> listenersProvider) {
    return new RealmModule_ProvideRealmUnitOfWorkFactory(module, realmConfigurationProvider, listenersProvider);
  }

  public static UnitOfWork provideRealmUnitOfWork(RealmModule instance,
      RealmConfiguration realmConfiguration, Set<UnitOfWork.Listener> listeners) {
    return Preconditions.checkNotNullFromProvides(instance.provideRealmUnitOfWork(realmConfiguration, listeners));
  }
}
