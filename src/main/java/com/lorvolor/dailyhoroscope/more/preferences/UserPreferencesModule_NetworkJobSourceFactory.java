/*
 * Supplies a NetworkJobSource by taking a UserPreferencesService from its provider and passing it
 * to UserPreferencesModule.networkJobSource. Each get resolves the service again.
 */
package com.lorvolor.dailyhoroscope.more.preferences;

import com.bravovel.soltetra.server.NetworkJobSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserPreferencesModule_NetworkJobSourceFactory implements Factory<NetworkJobSource> {
  private final Provider<UserPreferencesService> serviceProvider;

  public UserPreferencesModule_NetworkJobSourceFactory(
      Provider<UserPreferencesService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public NetworkJobSource get() {
    return networkJobSource(serviceProvider.get());
  }

  public static UserPreferencesModule_NetworkJobSourceFactory create(
      Provider<UserPreferencesService> serviceProvider) {
    return new UserPreferencesModule_NetworkJobSourceFactory(serviceProvider);
  }

  public static NetworkJobSource networkJobSource(UserPreferencesService service) {
    // checkNotNullFromProvides throws if the module returns null, so a null job source is never
    // handed out.
    return Preconditions.checkNotNullFromProvides(UserPreferencesModule.INSTANCE.networkJobSource(service));
  }
}
