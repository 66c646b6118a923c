/*
 * Adapts the NetworkStatusWatcher from its provider into a LifecycleObserver via
 * ApplicationModule.networkWatcherLifecycle. The result is the kind of observer that can be added
 * to a Lifecycle, such as the one GetLifecycleFactory supplies.
 */
package com.lorvolor.dailyhoroscope;

import androidx.lifecycle.LifecycleObserver;

import com.bravovel.soltetra.server.NetworkStatusWatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ApplicationModule_NetworkWatcherLifecycleFactory implements Factory<LifecycleObserver> {
  private final ApplicationModule module;

  private final Provider<NetworkStatusWatcher> watcherProvider;

  public ApplicationModule_NetworkWatcherLifecycleFactory(ApplicationModule module,
      Provider<NetworkStatusWatcher> watcherProvider) {
    this.module = module;
    this.watcherProvider = watcherProvider;
  }

  @Override
  public LifecycleObserver get() {
    // A fresh watcher lookup and a fresh module call happen on each get().
    return networkWatcherLifecycle(module, watcherProvider.get());
  }

  public static ApplicationModule_NetworkWatcherLifecycleFactory create(ApplicationModule module,
      Provider<NetworkStatusWatcher> watcherProvider) {
    return new ApplicationModule_NetworkWatcherLifecycleFactory(module, watcherProvider);
  }

  public static LifecycleObserver networkWatcherLifecycle(ApplicationModule instance,
      NetworkStatusWatcher watcher) {
    // The observer is null-checked, so a null from the module throws NullPointerException rather
    // than being injected.
    return Preconditions.checkNotNullFromProvides(instance.networkWatcherLifecycle(watcher));
  }
}
