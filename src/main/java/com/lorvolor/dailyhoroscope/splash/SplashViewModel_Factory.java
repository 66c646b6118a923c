/*
 * Builds SplashViewModel instances whose initial SplashState comes from the caller, while the API
 * client, device repository and network watcher come from Dagger providers.
 */
package com.lorvolor.dailyhoroscope.splash;

import com.bravovel.soltetra.server.NetworkStatusWatcher;
import com.bravovel.soltetra.server.SoltetraApi;
import com.lorvolor.dailyhoroscope.device.DeviceRepo;

import javax.inject.Provider;

public final class SplashViewModel_Factory {
  private final Provider<SoltetraApi> soltetraApiProvider;

  private final Provider<DeviceRepo> deviceRepoProvider;

  private final Provider<NetworkStatusWatcher> networkStatusProvider;

  public SplashViewModel_Factory(Provider<SoltetraApi> soltetraApiProvider,
      Provider<DeviceRepo> deviceRepoProvider,
      Provider<NetworkStatusWatcher> networkStatusProvider) {
    this.soltetraApiProvider = soltetraApiProvider;
    this.deviceRepoProvider = deviceRepoProvider;
    this.networkStatusProvider = networkStatusProvider;
  }

  /**
   * Each call reads all three providers again, so the scoping of those bindings decides whether
   * view models share the same dependencies.
   */
  public SplashViewModel get(SplashState initialState) {
    return newInstance(initialState, soltetraApiProvider.get(), deviceRepoProvider.get(), networkStatusProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<SoltetraApi> soltetraApiProvider,
      Provider<DeviceRepo> deviceRepoProvider,
      Provider<NetworkStatusWatcher> networkStatusProvider) {
    return new SplashViewModel_Factory(soltetraApiProvider, deviceRepoProvider, networkStatusProvider);
  }

  /**
   * Static form for dependencies that are already resolved; it forwards them to the constructor in
   * the same order.
   */
  public static SplashViewModel newInstance(SplashState initialState, SoltetraApi soltetraApi,
      DeviceRepo deviceRepo, NetworkStatusWatcher networkStatus) {
    return new SplashViewModel(initialState, soltetraApi, deviceRepo, networkStatus);
  }
}
