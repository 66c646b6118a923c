/*
 * Supplies an Optional ConnectivityManager by passing the Application from its provider to
 * ApplicationModule.getConnectivityManager. Each get() fetches the Application again and calls the
 * module anew, with no caching in this class.
 */
package com.lorvolor.dailyhoroscope;

import android.app.Application;
import android.net.ConnectivityManager;

import com.google.common.base.Optional;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_GetConnectivityManagerFactory implements Factory<Optional<ConnectivityManager>> {
  private final ApplicationModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationModule_GetConnectivityManagerFactory(ApplicationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Optional<ConnectivityManager> get() {
    return getConnectivityManager(module, applicationProvider.get());
  }

  // Static entry point for building this factory; it only stores the two arguments, and nothing is
  // resolved until get() runs.
  public static ApplicationModule_GetConnectivityManagerFactory create(ApplicationModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationModule_GetConnectivityManagerFactory(module, applicationProvider);
  }

  public static Optional<ConnectivityManager> getConnectivityManager(ApplicationModule instance,
      Application application) {
    // An absent Optional passes this null check. Only a null Optional reference throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getConnectivityManager(application));
  }
}
