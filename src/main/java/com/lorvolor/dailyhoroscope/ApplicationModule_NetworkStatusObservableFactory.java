/*
 * Exposes network status as an RxJava Observable by passing the NetworkStatusWatcher from its
 * provider to ApplicationModule.networkStatusObservable. It sits alongside the Flow-based factory
 * over the same watcher type.
 */
package com.lorvolor.dailyhoroscope;

import com.bravovel.soltetra.server.NetworkStatus;
import com.bravovel.soltetra.server.NetworkStatusWatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ApplicationModule_NetworkStatusObservableFactory implements Factory<Observable<NetworkStatus>> {
  private final ApplicationModule module;

  private final Provider<NetworkStatusWatcher> watcherProvider;

  public ApplicationModule_NetworkStatusObservableFactory(ApplicationModule module,
      Provider<NetworkStatusWatcher> watcherProvider) {
    this.module = module;
    this.watcherProvider = watcherProvider;
  }

  @Override
  public Observable<NetworkStatus> get() {
    // The watcher is fetched and the module method is called again on every get(), so this class
    // keeps no Observable between calls.
    return networkStatusObservable(module, watcherProvider.get());
  }

  public static ApplicationModule_NetworkStatusObservableFactory create(ApplicationModule module,
      Provider<NetworkStatusWatcher> watcherProvider) {
    return new ApplicationModule_NetworkStatusObservableFactory(module, watcherProvider);
  }

  public static Observable<NetworkStatus> networkStatusObservable(ApplicationModule instance,
      NetworkStatusWatcher watcher) {
    // Null from the module throws NullPointerException here, so callers never receive a null
    // Observable.
    return Preconditions.checkNotNullFromProvides(instance.networkStatusObservable(watcher));
  }
}
