/*
 * Dagger factory that builds a RealmUnitOfWork from a provided Realm configuration and listener
 * set.
 */
package com.lorvolor.dailyhoroscope.realm;

import com.lorvolor.dailyhoroscope.UnitOfWork;

import dagger.internal.Factory;

import io.realm.RealmConfiguration;

import java.util.Set;

import javax.inject.Provider;

public final class RealmUnitOfWork_Factory implements Factory<RealmUnitOfWork> {
  private final Provider<RealmConfiguration> realmConfigurationProvider;

  private final Provider<Set<UnitOfWork.Listener>> listenersProvider;

  public RealmUnitOfWork_Factory(
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<Set<UnitOfWork.Listener>> listenersProvider) {
    this.realmConfigurationProvider = realmConfigurationProvider;
    this.listenersProvider = listenersProvider;
  }

  @Override
  public RealmUnitOfWork get() {
    // Each call asks both providers again and constructs a new RealmUnitOfWork, so this factory
    // caches nothing itself.
    return newInstance(realmConfigurationProvider.get(), listenersProvider.get());
  }

  /**
   * Only wraps the two providers; nothing is resolved until get is called.
   */
  public static RealmUnitOfWork_Factory create(
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<Set<UnitOfWork.Listener>> listenersProvider) {
    return new RealmUnitOfWork_Factory(realmConfigurationProvider, listenersProvider);
  }

  /**
   * Builds directly from the given values, bypassing the providers; a null argument fails in the
   * constructor's precondition checks.
   */
  public static RealmUnitOfWork newInstance(
      RealmConfiguration realmConfiguration, Set<UnitOfWork.Listener> listeners) {
    return new RealmUnitOfWork(realmConfiguration, listeners);
  }
}
