/*
 * Builds the HoroscopeAppRater from five collaborators: an AppRateManager, the HoroscopeService, a
 * SharingService, the CustomerProfileService and an AppScope. get() pulls each one from its
 * provider and hands them, in that order, to ApplicationModule.appRater. The static appRater
 * method lets callers that already hold the objects skip the providers. AppScope is the type the
 * coroutine-scope factory supplies.
 */
package com.lorvolor.dailyhoroscope;

import com.bravovel.soltetra.core.AppScope;
import com.bravovel.soltetra.freecontent.SharingService;
import com.lorvolor.dailyhoroscope.apprate.AppRateManager;
import com.lorvolor.dailyhoroscope.customer.CustomerProfileService;
import com.lorvolor.dailyhoroscope.horoscope.HoroscopeService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_AppRaterFactory implements Factory<HoroscopeAppRater> {
  private final ApplicationModule module;

  private final Provider<AppRateManager> appRateManagerProvider;

  private final Provider<HoroscopeService> horoscopeServiceProvider;

  private final Provider<SharingService> sharingServiceProvider;

  private final Provider<CustomerProfileService> customerProfileServiceProvider;

  private final Provider<AppScope> appScopeProvider;

  /**
   * Parameter order here matches the module method's order, and create and the static appRater use
   * the same order, so adding a dependency means changing all three signatures together.
   */
  public ApplicationModule_AppRaterFactory(ApplicationModule module,
      Provider<AppRateManager> appRateManagerProvider,
      Provider<HoroscopeService> horoscopeServiceProvider,
      Provider<SharingService> sharingServiceProvider,
      Provider<CustomerProfileService> customerProfileServiceProvider,
      Provider<AppScope> appScopeProvider) {
    this.module = module;
    this.appRateManagerProvider = appRateManagerProvider;
    this.horoscopeServiceProvider = horoscopeServiceProvider;
    this.sharingServiceProvider = sharingServiceProvider;
    this.customerProfileServiceProvider = customerProfileServiceProvider;
    this.appScopeProvider = appScopeProvider;
  }

  @Override
  public HoroscopeAppRater get() {
    // Each provider is asked once per get(), left to right, so any provider that builds a new
    // object does so on every call.
    return appRater(module, appRateManagerProvider.get(), horoscopeServiceProvider.get(), sharingServiceProvider.get(), customerProfileServiceProvider.get(), appScopeProvider.get());
  }

  public static ApplicationModule_AppRaterFactory create(ApplicationModule module,
      Provider<AppRateManager> appRateManagerProvider,
      Provider<HoroscopeService> horoscopeServiceProvider,
      Provider<SharingService> sharingServiceProvider,
      Provider<CustomerProfileService> customerProfileServiceProvider,
      Provider<AppScope> appScopeProvider) {
    return new ApplicationModule_AppRaterFactory(module, appRateManagerProvider, horoscopeServiceProvider, sharingServiceProvider, customerProfileServiceProvider, appScopeProvider);
  }

  public static HoroscopeAppRater appRater(ApplicationModule instance,
      AppRateManager appRateManager, HoroscopeService horoscopeService,
      SharingService sharingService, CustomerProfileService customerProfileService,
      AppScope appScope) {
    // checkNotNullFromProvides turns a null rater into a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.appRater(appRateManager, horoscopeService, sharingService, customerProfileService, appScope));
  }
}
