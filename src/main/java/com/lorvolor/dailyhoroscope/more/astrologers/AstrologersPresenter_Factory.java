/*
 * Dagger factory that builds AstrologersPresenter from a repository provider and an EventBus
 * provider.
 */
package com.lorvolor.dailyhoroscope.more.astrologers;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class AstrologersPresenter_Factory implements Factory<AstrologersPresenter> {
  private final Provider<AstrologersRepository> astroRepoProvider;

  private final Provider<EventBus> eventBusProvider;

  public AstrologersPresenter_Factory(Provider<AstrologersRepository> astroRepoProvider,
      Provider<EventBus> eventBusProvider) {
    this.astroRepoProvider = astroRepoProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public AstrologersPresenter get() {
    // Each call creates a new presenter from the providers' current values; no instance is kept.
    return new AstrologersPresenter(astroRepoProvider.get(), eventBusProvider.get());
  }

  public static AstrologersPresenter_Factory create(
      Provider<AstrologersRepository> astroRepoProvider, Provider<EventBus> eventBusProvider) {
    return new AstrologersPresenter_Factory(astroRepoProvider, eventBusProvider);
  }

  /**
   * Builds from given instances without providers; the presenter's constructor still rejects null
   * arguments.
   */
  public static AstrologersPresenter newAstrologersPresenter(AstrologersRepository astroRepo,
      EventBus bus) {
    return new AstrologersPresenter(astroRepo, bus);
  }
}
