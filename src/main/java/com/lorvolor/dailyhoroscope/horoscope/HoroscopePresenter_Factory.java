/*
 * Builds HoroscopePresenter instances for dependency injection. Each get call pulls the six
 * dependencies from their providers and constructs a new presenter, so how each provider is scoped
 * decides whether presenters share a dependency. create wraps a set of providers in a factory, and
 * newHoroscopePresenter builds a presenter straight from dependencies the caller already holds.
 */
package com.lorvolor.dailyhoroscope.horoscope;

import com.lorvolor.dailyhoroscope.banner.BannerController;
import com.lorvolor.dailyhoroscope.customer.CustomerRepository;
import com.lorvolor.dailyhoroscope.localdevice.LocalDeviceRepository;
import com.lorvolor.dailyhoroscope.server.SoltetraApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds one Provider for each presenter constructor argument, in the same order as the
 * constructor.
 */
public final class HoroscopePresenter_Factory implements Factory<HoroscopePresenter> {
  private final Provider<CustomerRepository> customerRepoProvider;

  private final Provider<HoroscopeRepository> horoscopeRepoProvider;

  private final Provider<LocalDeviceRepository> localDeviceRepositoryProvider;

  private final Provider<SoltetraApi> soltetraApiProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<BannerController> bannerControllerProvider;

  public HoroscopePresenter_Factory(
      Provider<CustomerRepository> customerRepoProvider,
      Provider<HoroscopeRepository> horoscopeRepoProvider,
      Provider<LocalDeviceRepository> localDeviceRepositoryProvider,
      Provider<SoltetraApi> soltetraApiProvider,
      Provider<EventBus> eventBusProvider,
      Provider<BannerController> bannerControllerProvider) {
    this.customerRepoProvider = customerRepoProvider;
    this.horoscopeRepoProvider = horoscopeRepoProvider;
    this.localDeviceRepositoryProvider = localDeviceRepositoryProvider;
    this.soltetraApiProvider = soltetraApiProvider;
    this.eventBusProvider = eventBusProvider;
    this.bannerControllerProvider = bannerControllerProvider;
  }

  @Override
  public HoroscopePresenter get() {
    // Returns a new presenter on every call. A null from any provider fails in the presenter's
    // checkNotNull, which names the missing dependency.
    return new HoroscopePresenter(
        customerRepoProvider.get(),
        horoscopeRepoProvider.get(),
        localDeviceRepositoryProvider.get(),
        soltetraApiProvider.get(),
        eventBusProvider.get(),
        bannerControllerProvider.get());
  }

  /**
   * Static entry point equal to calling the constructor; the providers are stored without null
   * checks and are only called in get.
   */
  public static HoroscopePresenter_Factory create(
      Provider<CustomerRepository> customerRepoProvider,
      Provider<HoroscopeRepository> horoscopeRepoProvider,
      Provider<LocalDeviceRepository> localDeviceRepositoryProvider,
      Provider<SoltetraApi> soltetraApiProvider,
      Provider<EventBus> eventBusProvider,
      Provider<BannerController> bannerControllerProvider) {
    return new HoroscopePresenter_Factory(
        customerRepoProvider,
        horoscopeRepoProvider,
        localDeviceRepositoryProvider,
        soltetraApiProvider,
        eventBusProvider,
        bannerControllerProvider);
  }

  /**
   * Bypasses the providers entirely; the presenter constructor still null-checks each argument.
   */
  public static HoroscopePresenter newHoroscopePresenter(
      CustomerRepository customerRepo,
      HoroscopeRepository horoscopeRepo,
      LocalDeviceRepository localDeviceRepository,
      SoltetraApi soltetraApi,
      EventBus eventBus,
      BannerController bannerController) {
    return new HoroscopePresenter(
        customerRepo, horoscopeRepo, localDeviceRepository, soltetraApi, eventBus, bannerController);
  }
}
