/*
 * Dagger factory that builds RealmAstrologersRepository from RealmTemplate and Events providers.
 */
package com.lorvolor.dailyhoroscope.more.astrologers;

import com.lorvolor.dailyhoroscope.Events;
import com.lorvolor.dailyhoroscope.realm.RealmTemplate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RealmAstrologersRepository_Factory implements Factory<RealmAstrologersRepository> {
  private final Provider<RealmTemplate> realmTemplateProvider;

  private final Provider<Events> eventsProvider;

  public RealmAstrologersRepository_Factory(Provider<RealmTemplate> realmTemplateProvider,
      Provider<Events> eventsProvider) {
    this.realmTemplateProvider = realmTemplateProvider;
    this.eventsProvider = eventsProvider;
  }

  @Override
  public RealmAstrologersRepository get() {
    // Each call creates a new repository from the providers' current values.
    return new RealmAstrologersRepository(realmTemplateProvider.get(), eventsProvider.get());
  }

  public static RealmAstrologersRepository_Factory create(
      Provider<RealmTemplate> realmTemplateProvider, Provider<Events> eventsProvider) {
    return new RealmAstrologersRepository_Factory(realmTemplateProvider, eventsProvider);
  }

  /**
   * Builds from given instances directly; the constructor still rejects a null realmTemplate or
   * events.
   */
  public static RealmAstrologersRepository newRealmAstrologersRepository(
      RealmTemplate realmTemplate, Events events) {
    return new RealmAstrologersRepository(realmTemplate, events);
  }
}
