/*
 * Supplies an AppStateProvider by combining the ApiRepository, a DeviceRepo and the
 * AppConfigSource in ApplicationModule.appStateProvider. get() resolves the three providers and
 * passes them in that order. The static method does the same for callers that already hold the
 * objects. The factory stores only the module and the providers, never the built result.
 */
package com.lorvolor.dailyhoroscope;

import app.soltetra.android.yodhaplacesuggester.AppStateProvider;

import com.bravovel.soltetra.server.ApiRepository;
import com.lorvolor.dailyhoroscope.device.DeviceRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_AppStateProviderFactory implements Factory<AppStateProvider> {
  private final ApplicationModule module;

  private final Provider<ApiRepository> apiRepositoryProvider;

  /**
   * Supplies the DeviceRepo that is passed as the deviceInfo argument.
   */
  private final Provider<DeviceRepo> deviceInfoProvider;

  private final Provider<AppConfigSource> appConfigSourceProvider;

  public ApplicationModule_AppStateProviderFactory(ApplicationModule module,
      Provider<ApiRepository> apiRepositoryProvider, Provider<DeviceRepo> deviceInfoProvider,
      Provider<AppConfigSource> appConfigSourceProvider) {
    this.module = module;
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.appConfigSourceProvider = appConfigSourceProvider;
  }

  @Override
  public AppStateProvider get() {
    // Argument order matters here: apiRepository, then deviceInfo, then appConfigSource, matching
    // the module method.
    return appStateProvider(module, apiRepositoryProvider.get(), deviceInfoProvider.get(), appConfigSourceProvider.get());
  }

  public static ApplicationModule_AppStateProviderFactory create(ApplicationModule module,
      Provider<ApiRepository> apiRepositoryProvider, Provider<DeviceRepo> deviceInfoProvider,
      Provider<AppConfigSource> appConfigSourceProvider) {
    return new ApplicationModule_AppStateProviderFactory(module, apiRepositoryProvider, deviceInfoProvider, appConfigSourceProvider);
  }

  public static AppStateProvider appStateProvider(ApplicationModule instance,
      ApiRepository apiRepository, DeviceRepo deviceInfo, AppConfigSource appConfigSource) {
    // A null result fails with NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.appStateProvider(apiRepository, deviceInfo, appConfigSource));
  }
}
