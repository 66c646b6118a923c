/*
 * Supplies the greenrobot EventBus from ApplicationModule.eventBus, which takes no arguments, so
 * the factory keeps only the module.
 */
package com.lorvolor.dailyhoroscope;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

public final class ApplicationModule_EventBusFactory implements Factory<EventBus> {
  private final ApplicationModule module;

  public ApplicationModule_EventBusFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return eventBus(module);
  }

  public static ApplicationModule_EventBusFactory create(ApplicationModule module) {
    return new ApplicationModule_EventBusFactory(module);
  }

  public static EventBus eventBus(ApplicationModule instance) {
    // Each get() calls the module again, and a null bus raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.eventBus());
  }
}
