/*
 * Supplies OurAppsRepository to Dagger via OurAppsCoreModule.ourAppsRepository. The Realm template
 * and events providers are resolved at each get() and handed, in that order, to the module
 * instance. A null result is rejected with NullPointerException.
 */
package com.lorvolor.dailyhoroscope.ourapps;

import com.lorvolor.dailyhoroscope.Events;
import com.lorvolor.dailyhoroscope.realm.RealmTemplate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OurAppsCoreModule_OurAppsRepositoryFactory implements Factory<OurAppsRepository> {
  // The module instance the provider method is called on.
  private final OurAppsCoreModule module;

  // Resolved per get(), giving the repository its Realm access.
  private final Provider<RealmTemplate> realmTemplateProvider;

  // Resolved per get(), giving the repository its change-event channel.
  private final Provider<Events> eventsProvider;

  public OurAppsCoreModule_OurAppsRepositoryFactory(OurAppsCoreModule module,
      Provider<RealmTemplate> realmTemplateProvider, Provider<Events> eventsProvider) {
    this.module = module;
    this.realmTemplateProvider = realmTemplateProvider;
    this.eventsProvider = eventsProvider;
  }

  @Override
  public OurAppsRepository get() {
    // Resolves the template before the events provider, matching the module method's parameter
    // order.
    return ourAppsRepository(module, realmTemplateProvider.get(), eventsProvider.get());
  }

  public static OurAppsCoreModule_OurAppsRepositoryFactory create(OurAppsCoreModule module,
      Provider<RealmTemplate> realmTemplateProvider, Provider<Events> eventsProvider) {
    return new OurAppsCoreModule_OurAppsRepositoryFactory(module, realmTemplateProvider, eventsProvider);
  }

  // Takes typed arguments, so no cast is needed, unlike the sibling factories that accept Object.
  public static OurAppsRepository ourAppsRepository(OurAppsCoreModule instance,
      RealmTemplate realmTemplate, Events events) {
    // checkNotNullFromProvides turns a null from the module method into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.ourAppsRepository(realmTemplate, events));
  }
}
