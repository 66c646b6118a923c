/*
 * Builds a LocalDeviceRepository on each get by pulling a RealmTemplate and an Events from their
 * providers and passing them to the module's localDeviceRepository method. It keeps no instance
 * between calls, so each get yields whatever that method returns, here a new repository.
 */
package com.lorvolor.dailyhoroscope.localdevice;

import com.lorvolor.dailyhoroscope.Events;
import com.lorvolor.dailyhoroscope.realm.RealmTemplate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalDeviceRepoModule_LocalDeviceRepositoryFactory implements Factory<LocalDeviceRepository> {
  private final LocalDeviceRepoModule module;

  private final Provider<RealmTemplate> realmTemplateProvider;

  private final Provider<Events> eventsProvider;

  public LocalDeviceRepoModule_LocalDeviceRepositoryFactory(
      LocalDeviceRepoModule module,
      Provider<RealmTemplate> realmTemplateProvider,
      Provider<Events> eventsProvider) {
    this.module = module;
    this.realmTemplateProvider = realmTemplateProvider;
    this.eventsProvider = eventsProvider;
  }

  @Override
  public LocalDeviceRepository get() {
    // Reads both providers again on every call, so providers that return new objects give each
    // repository its own dependencies.
    return proxyLocalDeviceRepository(module, realmTemplateProvider.get(), eventsProvider.get());
  }

  public static LocalDeviceRepoModule_LocalDeviceRepositoryFactory create(
      LocalDeviceRepoModule module,
      Provider<RealmTemplate> realmTemplateProvider,
      Provider<Events> eventsProvider) {
    return new LocalDeviceRepoModule_LocalDeviceRepositoryFactory(
        module, realmTemplateProvider, eventsProvider);
  }

  public static LocalDeviceRepository proxyLocalDeviceRepository(LocalDeviceRepoModule instance,
      RealmTemplate realmTemplate, Events events) {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(
        instance.localDeviceRepository(realmTemplate, events),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
