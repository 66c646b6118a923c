/*
 * Provides a CountryLocaleHelper by passing the Application from its provider to
 * ApplicationModule.provideCountryLocaleHelper, with a null check on the result.
 */
package com.lorvolor.dailyhoroscope;

import android.app.Application;

import app.soltetra.android.yodhapickers.CountryLocaleHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ApplicationModule_ProvideCountryLocaleHelperFactory implements Factory<CountryLocaleHelper> {
  private final ApplicationModule module;

  // Provider for the Application the helper is built with. It is read on each get(), never stored.
  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvideCountryLocaleHelperFactory(ApplicationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CountryLocaleHelper get() {
    return provideCountryLocaleHelper(module, applicationProvider.get());
  }

  public static ApplicationModule_ProvideCountryLocaleHelperFactory create(ApplicationModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvideCountryLocaleHelperFactory(module, applicationProvider);
  }

  public static CountryLocaleHelper provideCountryLocaleHelper(ApplicationModule instance,
      Application application) {
    // A null helper from the module throws NullPointerException here instead of reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideCountryLocaleHelper(application));
  }
}
