/*
 * Supplies a ChangesListener by taking a UserPreferencesService from its provider and passing it
 * to UserPreferencesModule.changesListener. Each get resolves the service again.
 */
package com.lorvolor.dailyhoroscope.more.preferences;

import com.bravovel.soltetra.server.ChangesListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserPreferencesModule_ChangesListenerFactory implements Factory<ChangesListener> {
  private final Provider<UserPreferencesService> serviceProvider;

  public UserPreferencesModule_ChangesListenerFactory(
      Provider<UserPreferencesService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ChangesListener get() {
    return changesListener(serviceProvider.get());
  }

  public static UserPreferencesModule_ChangesListenerFactory create(
      Provider<UserPreferencesService> serviceProvider) {
    return new UserPreferencesModule_ChangesListenerFactory(serviceProvider);
  }

  public static ChangesListener changesListener(UserPreferencesService service) {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive a null
    // listener.
    return Preconditions.checkNotNullFromProvides(UserPreferencesModule.INSTANCE.changesListener(service));
  }
}
