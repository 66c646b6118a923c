/*
 * Creates the UoWAwareEvents that the Events and UowListeners factories both consume. It does so
 * by passing the EventBus from its provider to ApplicationModule.uoWAwareEvents, null-checking the
 * result.
 */
package com.lorvolor.dailyhoroscope;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_UoWAwareEventsFactory implements Factory<UoWAwareEvents> {
  private final ApplicationModule module;

  private final Provider<EventBus> eventBusProvider;

  public ApplicationModule_UoWAwareEventsFactory(ApplicationModule module,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public UoWAwareEvents get() {
    // Each call fetches the EventBus and calls the module again, so this class does not arrange
    // for those two consumers to share one UoWAwareEvents.
    return uoWAwareEvents(module, eventBusProvider.get());
  }

  public static ApplicationModule_UoWAwareEventsFactory create(ApplicationModule module,
      Provider<EventBus> eventBusProvider) {
    return new ApplicationModule_UoWAwareEventsFactory(module, eventBusProvider);
  }

  public static UoWAwareEvents uoWAwareEvents(ApplicationModule instance, EventBus eventBus) {
    return Preconditions.checkNotNullFromProvides(instance.uoWAwareEvents(eventBus));
  }
}
