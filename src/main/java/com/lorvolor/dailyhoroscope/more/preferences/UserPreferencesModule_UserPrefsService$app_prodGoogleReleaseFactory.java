/*
 * Builds a UserPreferencesService from a SoltetraApi and a DhDatabase, both resolved from
 * providers on each get and passed to UserPreferencesModule. The static method lets the service be
 * built directly from instances that are already in hand.
 */
package com.lorvolor.dailyhoroscope.more.preferences;

import com.bravovel.soltetra.server.SoltetraApi;
import com.lorvolor.dailyhoroscope.room.DhDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserPreferencesModule_UserPrefsService$app_prodGoogleReleaseFactory implements Factory<UserPreferencesService> {
  private final Provider<SoltetraApi> soltetraApiProvider;

  private final Provider<DhDatabase> dbProvider;

  public UserPreferencesModule_UserPrefsService$app_prodGoogleReleaseFactory(
      Provider<SoltetraApi> soltetraApiProvider, Provider<DhDatabase> dbProvider) {
    this.soltetraApiProvider = soltetraApiProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public UserPreferencesService get() {
    // Both providers are called on every get, so whether the same api and database come back
    // depends on how those providers are scoped.
    return userPrefsService$app_prodGoogleRelease(soltetraApiProvider.get(), dbProvider.get());
  }

  public static UserPreferencesModule_UserPrefsService$app_prodGoogleReleaseFactory create(
      Provider<SoltetraApi> soltetraApiProvider, Provider<DhDatabase> dbProvider) {
    return new UserPreferencesModule_UserPrefsService$app_prodGoogleReleaseFactory(soltetraApiProvider, dbProvider);
  }

  public static UserPreferencesService userPrefsService$app_prodGoogleRelease(SoltetraApi soltetraApi,
      DhDatabase db) {
    // If the module returns null, checkNotNullFromProvides throws instead of returning a missing
    // service.
    return Preconditions.checkNotNullFromProvides(UserPreferencesModule.INSTANCE.userPrefsService$app_prodGoogleRelease(soltetraApi, db));
  }
}
