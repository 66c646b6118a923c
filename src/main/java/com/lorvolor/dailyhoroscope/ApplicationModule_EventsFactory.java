/*
 * Supplies Events for Dagger by taking a UoWAwareEvents from its provider and handing it to
 * ApplicationModule.events. A null result throws NullPointerException instead of being injected.
 */
package com.lorvolor.dailyhoroscope;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_EventsFactory implements Factory<Events> {
  private final ApplicationModule module;

  private final Provider<UoWAwareEvents> eventsProvider;

  public ApplicationModule_EventsFactory(ApplicationModule module,
      Provider<UoWAwareEvents> eventsProvider) {
    this.module = module;
    this.eventsProvider = eventsProvider;
  }

  @Override
  public Events get() {
    // Each call asks the provider again and reruns the module method, so this class caches
    // nothing.
    return events(module, eventsProvider.get());
  }

  public static ApplicationModule_EventsFactory create(ApplicationModule module,
      Provider<UoWAwareEvents> eventsProvider) {
    return new ApplicationModule_EventsFactory(module, eventsProvider);
  }

  public static Events events(ApplicationModule instance, Object events) {
    // The Object parameter is cast back to UoWAwareEvents, so an argument of any other type fails
    // with ClassCastException.
    return Preconditions.checkNotNullFromProvides(instance.events((UoWAwareEvents) events));
  }
}
