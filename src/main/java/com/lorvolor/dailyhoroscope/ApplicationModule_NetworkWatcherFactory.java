/*
 * Creates the NetworkStatusWatcher that the flow, observable and lifecycle factories consume. It
 * does so by calling ApplicationModule.networkWatcher with the Application and an AppScope taken
 * from their providers.
 */
package com.lorvolor.dailyhoroscope;

import android.app.Application;

import com.bravovel.soltetra.core.AppScope;
import com.bravovel.soltetra.server.NetworkStatusWatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ApplicationModule_NetworkWatcherFactory implements Factory<NetworkStatusWatcher> {
  private final ApplicationModule module;

  private final Provider<Application> appProvider;

  // Scope object passed to the module along with the Application when the watcher is built.
  private final Provider<AppScope> appScopeProvider;

  public ApplicationModule_NetworkWatcherFactory(ApplicationModule module,
      Provider<Application> appProvider, Provider<AppScope> appScopeProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.appScopeProvider = appScopeProvider;
  }

  @Override
  public NetworkStatusWatcher get() {
    // Application is resolved before AppScope. Each call repeats both lookups and the module call,
    // so nothing in this class keeps one watcher across calls.
    return networkWatcher(module, appProvider.get(), appScopeProvider.get());
  }

  public static ApplicationModule_NetworkWatcherFactory create(ApplicationModule module,
      Provider<Application> appProvider, Provider<AppScope> appScopeProvider) {
    return new ApplicationModule_NetworkWatcherFactory(module, appProvider, appScopeProvider);
  }

  public static NetworkStatusWatcher networkWatcher(ApplicationModule instance, Application app,
      AppScope appScope) {
    return Preconditions.checkNotNullFromProvides(instance.networkWatcher(app, appScope));
  }
}
