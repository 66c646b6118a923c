/*
 * Exposes network status as a Kotlin Flow of NetworkStatus by handing the NetworkStatusWatcher
 * from its provider to ApplicationModule.networkStatusFlow. Each get() fetches the watcher again
 * and calls the module again.
 */
package com.lorvolor.dailyhoroscope;

import com.bravovel.soltetra.server.NetworkStatus;
import com.bravovel.soltetra.server.NetworkStatusWatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ApplicationModule_NetworkStatusFlowFactory implements Factory<Flow<NetworkStatus>> {
  private final ApplicationModule module;

  // Source of the watcher the flow is built from. The observable and lifecycle factories in this
  // package take the same watcher type.
  private final Provider<NetworkStatusWatcher> watcherProvider;

  public ApplicationModule_NetworkStatusFlowFactory(ApplicationModule module,
                                                    Provider<NetworkStatusWatcher> watcherProvider) {
    this.module = module;
    this.watcherProvider = watcherProvider;
  }

  @Override
  public Flow<NetworkStatus> get() {
    return networkStatusFlow(module, watcherProvider.get());
  }

  public static ApplicationModule_NetworkStatusFlowFactory create(ApplicationModule module,
                                                                  Provider<NetworkStatusWatcher> watcherProvider) {
    return new ApplicationModule_NetworkStatusFlowFactory(module, watcherProvider);
  }

  public static Flow<NetworkStatus> networkStatusFlow(ApplicationModule instance, NetworkStatusWatcher watcher) {
    // The flow is returned as the module built it, after a null check that throws
    // NullPointerException on null.
    return Preconditions.checkNotNullFromProvides(instance.networkStatusFlow(watcher));
  }
}
