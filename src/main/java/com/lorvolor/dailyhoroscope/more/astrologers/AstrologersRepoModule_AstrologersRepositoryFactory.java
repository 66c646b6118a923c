/*
 * Dagger factory for the module's repository binding: get() pulls RealmTemplate and Events from
 * their providers and calls the module method through proxyAstrologersRepository.
 */
package com.lorvolor.dailyhoroscope.more.astrologers;

import com.lorvolor.dailyhoroscope.Events;
import com.lorvolor.dailyhoroscope.realm.RealmTemplate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AstrologersRepoModule_AstrologersRepositoryFactory implements Factory<AstrologersRepository> {
  private final AstrologersRepoModule module;

  private final Provider<RealmTemplate> realmTemplateProvider;

  private final Provider<Events> eventsProvider;

  public AstrologersRepoModule_AstrologersRepositoryFactory(AstrologersRepoModule module,
      Provider<RealmTemplate> realmTemplateProvider, Provider<Events> eventsProvider) {
    this.module = module;
    this.realmTemplateProvider = realmTemplateProvider;
    this.eventsProvider = eventsProvider;
  }

  @Override
  public AstrologersRepository get() {
    // Each get() asks the module again, so how many repositories exist depends on the component
    // that holds this factory.
    return proxyAstrologersRepository(module, realmTemplateProvider.get(), eventsProvider.get());
  }

  public static AstrologersRepoModule_AstrologersRepositoryFactory create(
      AstrologersRepoModule module, Provider<RealmTemplate> realmTemplateProvider,
      Provider<Events> eventsProvider) {
    return new AstrologersRepoModule_AstrologersRepositoryFactory(module, realmTemplateProvider, eventsProvider);
  }

  public static AstrologersRepository proxyAstrologersRepository(AstrologersRepoModule instance,
      RealmTemplate realmTemplate, Events events) {
    // A null from the module method turns into a NullPointerException with this message instead of
    // being passed on.
    return Preconditions.checkNotNull(instance.astrologersRepository(realmTemplate, events), "Cannot return null from a non-@Nullable @Provides method");
  }
}
