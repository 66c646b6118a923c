/*
 * Dagger factory for the LifecycleManager binding of LifeCycleModule. get() pulls the Application
 * and Events from their providers and passes them through proxyManager, which calls the module's
 * manager method and throws NullPointerException with the given message if it returns null.
 */
package com.lorvolor.dailyhoroscope.lifecyclemanager;

import android.app.Application;

import com.lorvolor.dailyhoroscope.Events;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LifeCycleModule_ManagerFactory implements Factory<LifecycleManager> {
  private final LifeCycleModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<Events> eventBusProvider;

  public LifeCycleModule_ManagerFactory(
      LifeCycleModule module,
      Provider<Application> applicationProvider,
      Provider<Events> eventBusProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public LifecycleManager get() {
    return proxyManager(module, applicationProvider.get(), eventBusProvider.get());
  }

  /**
   * Only stores the module and providers; nothing is built until get() is called.
   */
  public static LifeCycleModule_ManagerFactory create(
      LifeCycleModule module,
      Provider<Application> applicationProvider,
      Provider<Events> eventBusProvider) {
    return new LifeCycleModule_ManagerFactory(module, applicationProvider, eventBusProvider);
  }

  /**
   * Usable without a factory instance; the null check applies on every call.
   */
  public static LifecycleManager proxyManager(
      LifeCycleModule instance, Application application, Events eventBus) {
    return Preconditions.checkNotNull(
        instance.manager(application, eventBus),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
