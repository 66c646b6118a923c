/*
 * Supplies the Set<Void> returned by AppStatCoreModule.init, fetching an EventBus and an
 * AppUsageCollector from their providers on each get() call and passing them to the module. The
 * constructor and create() only store the module and providers, so nothing is fetched until get()
 * runs. The module call happens in proxyInit, which turns a null result into a
 * NullPointerException carrying the message shown.
 */
package com.lorvolor.dailyhoroscope.appusage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class AppStatCoreModule_InitFactory implements Factory<Set<Void>> {
  private final AppStatCoreModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AppUsageCollector> appUsageCollectorProvider;

  public AppStatCoreModule_InitFactory(
      AppStatCoreModule module,
      Provider<EventBus> eventBusProvider,
      Provider<AppUsageCollector> appUsageCollectorProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.appUsageCollectorProvider = appUsageCollectorProvider;
  }

  @Override
  public Set<Void> get() {
    return proxyInit(module, eventBusProvider.get(), appUsageCollectorProvider.get());
  }

  public static AppStatCoreModule_InitFactory create(
      AppStatCoreModule module,
      Provider<EventBus> eventBusProvider,
      Provider<AppUsageCollector> appUsageCollectorProvider) {
    return new AppStatCoreModule_InitFactory(
        module, eventBusProvider, appUsageCollectorProvider);
  }

  /**
   * appUsageCollector arrives as Object and is cast here, so anything other than an
   * AppUsageCollector throws ClassCastException.
   */
  public static Set<Void> proxyInit(
      AppStatCoreModule instance,
      EventBus eventBus,
      Object appUsageCollector) {
    return Preconditions.checkNotNull(
        instance.init(eventBus, (AppUsageCollector) appUsageCollector),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
