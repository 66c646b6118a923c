/*
 * Builds CustomerPresenter instances for Dagger from one Provider per constructor dependency. get
 * asks every provider for a value and creates a new presenter. create only wraps the providers,
 * while newCustomerPresenter builds a presenter straight from instances.
 */
package com.lorvolor.dailyhoroscope.customer;

import com.lorvolor.dailyhoroscope.localdevice.LocalDeviceRepository;
import com.lorvolor.dailyhoroscope.server.SoltetraApi;
import com.lorvolor.dailyhoroscope.utils.SharedPreferencesUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CustomerPresenter_Factory implements Factory<CustomerPresenter> {
  private final Provider<CustomerRepository> customerRepoProvider;

  private final Provider<LocalDeviceRepository> localDeviceRepositoryProvider;

  private final Provider<SharedPreferencesUtil> preferencesUtilProvider;

  private final Provider<SoltetraApi> soltetraApiProvider;

  private final Provider<EventBus> busProvider;

  public CustomerPresenter_Factory(
      Provider<CustomerRepository> customerRepoProvider,
      Provider<LocalDeviceRepository> localDeviceRepositoryProvider,
      Provider<SharedPreferencesUtil> preferencesUtilProvider,
      Provider<SoltetraApi> soltetraApiProvider,
      Provider<EventBus> busProvider) {
    this.customerRepoProvider = customerRepoProvider;
    this.localDeviceRepositoryProvider = localDeviceRepositoryProvider;
    this.preferencesUtilProvider = preferencesUtilProvider;
    this.soltetraApiProvider = soltetraApiProvider;
    this.busProvider = busProvider;
  }

  /**
   * Each call returns a new presenter; whether its dependencies are shared with other presenters
   * depends on what each provider returns.
   */
  @Override
  public CustomerPresenter get() {
    return new CustomerPresenter(
        customerRepoProvider.get(), localDeviceRepositoryProvider.get(), preferencesUtilProvider.get(), soltetraApiProvider.get(), busProvider.get());
  }

  public static CustomerPresenter_Factory create(
      Provider<CustomerRepository> customerRepoProvider,
      Provider<LocalDeviceRepository> localDeviceRepositoryProvider,
      Provider<SharedPreferencesUtil> preferencesUtilProvider,
      Provider<SoltetraApi> soltetraApiProvider,
      Provider<EventBus> busProvider) {
    return new CustomerPresenter_Factory(customerRepoProvider, localDeviceRepositoryProvider, preferencesUtilProvider, soltetraApiProvider, busProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold the dependencies.
   */
  public static CustomerPresenter newCustomerPresenter(CustomerRepository customerRepo,
      LocalDeviceRepository localDeviceRepository, SharedPreferencesUtil preferencesUtil,
      SoltetraApi soltetraApi, EventBus bus) {
    return new CustomerPresenter(customerRepo, localDeviceRepository, preferencesUtil, soltetraApi, bus);
  }
}
