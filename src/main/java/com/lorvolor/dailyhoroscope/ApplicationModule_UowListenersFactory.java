/*
 * Supplies a UnitOfWork.Listener by passing the UoWAwareEvents from its provider to
 * ApplicationModule.uowListeners.
 */
package com.lorvolor.dailyhoroscope;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_UowListenersFactory implements Factory<UnitOfWork.Listener> {
  private final ApplicationModule module;

  private final Provider<UoWAwareEvents> eventsProvider;

  public ApplicationModule_UowListenersFactory(ApplicationModule module,
      Provider<UoWAwareEvents> eventsProvider) {
    this.module = module;
    this.eventsProvider = eventsProvider;
  }

  @Override
  public UnitOfWork.Listener get() {
    // The provider is read and the module called on every get(), with nothing cached.
    return uowListeners(module, eventsProvider.get());
  }

  public static ApplicationModule_UowListenersFactory create(ApplicationModule module,
      Provider<UoWAwareEvents> eventsProvider) {
    return new ApplicationModule_UowListenersFactory(module, eventsProvider);
  }

  public static UnitOfWork.Listener uowListeners(ApplicationModule instance, Object events) {
    // The Object argument is cast to UoWAwareEvents before the call, so passing another type
    // throws ClassCastException. A null module result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.uowListeners((UoWAwareEvents) events));
  }
}
