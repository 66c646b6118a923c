/*
 * Creates SplashPresenter instances from three providers, fetching fresh values on each get. The
 * static helpers build the factory or a presenter without any providers.
 */
package com.lorvolor.dailyhoroscope.splash;

import com.lorvolor.dailyhoroscope.localdevice.LocalDeviceRepository;
import com.lorvolor.dailyhoroscope.server.SoltetraApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  /**
   * Each provider is queried again on every get.
   */
  private final Provider<SoltetraApi> soltetraApiProvider;

  private final Provider<EventBus> busProvider;

  private final Provider<LocalDeviceRepository> localDeviceRepoProvider;

  public SplashPresenter_Factory(
      Provider<SoltetraApi> soltetraApiProvider,
      Provider<EventBus> busProvider,
      Provider<LocalDeviceRepository> localDeviceRepoProvider) {
    this.soltetraApiProvider = soltetraApiProvider;
    this.busProvider = busProvider;
    this.localDeviceRepoProvider = localDeviceRepoProvider;
  }

  @Override
  public SplashPresenter get() {
    // Returns a new presenter on every call; nothing is cached.
    return new SplashPresenter(soltetraApiProvider.get(), busProvider.get(), localDeviceRepoProvider.get());
  }

  /**
   * Static entry point so callers need not use the constructor.
   */
  public static SplashPresenter_Factory create(
      Provider<SoltetraApi> soltetraApiProvider,
      Provider<EventBus> busProvider,
      Provider<LocalDeviceRepository> localDeviceRepoProvider) {
    return new SplashPresenter_Factory(soltetraApiProvider, busProvider, localDeviceRepoProvider);
  }

  /** Proxies {@link SplashPresenter#SplashPresenter(SoltetraApi, EventBus, LocalDeviceRepository)}. */
  public static SplashPresenter newSplashPresenter(
      SoltetraApi soltetraApi, EventBus eventBus, LocalDeviceRepository localDeviceRepo) {
    return new SplashPresenter(soltetraApi, eventBus, localDeviceRepo);
  }
}
