/*
 * Provides a SharedPreferencesUtil by passing the Application from its provider to
 * ApplicationModule.sharedPreferencesUtil and null-checking what comes back.
 */
package com.lorvolor.dailyhoroscope;

import android.app.Application;

import com.lorvolor.dailyhoroscope.utils.SharedPreferencesUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ApplicationModule_SharedPreferencesUtilFactory implements Factory<SharedPreferencesUtil> {
  private final ApplicationModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationModule_SharedPreferencesUtilFactory(ApplicationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferencesUtil get() {
    // The Application is fetched and the module called on every get(). Repeated calls can
    // therefore yield distinct instances unless the module itself returns a shared one.
    return sharedPreferencesUtil(module, applicationProvider.get());
  }

  public static ApplicationModule_SharedPreferencesUtilFactory create(ApplicationModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationModule_SharedPreferencesUtilFactory(module, applicationProvider);
  }

  public static SharedPreferencesUtil sharedPreferencesUtil(ApplicationModule instance,
      Application application) {
    // A null result throws NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.sharedPreferencesUtil(application));
  }
}
