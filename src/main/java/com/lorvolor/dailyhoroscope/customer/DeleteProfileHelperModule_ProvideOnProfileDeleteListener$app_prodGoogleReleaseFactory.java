/*
 * Exposes the delete-profile helper as an OnProfileDeleteListener. get() takes an
 * OnDeleteProfileHelper from its provider, passes it to the module's INSTANCE method and fails
 * fast on a null result. The static methods let callers build the factory, or run the provision
 * without one.
 */
package com.lorvolor.dailyhoroscope.customer;

import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeleteProfileHelperModule_ProvideOnProfileDeleteListener$app_prodGoogleReleaseFactory implements Factory<OnProfileDeleteListener> {
  private final Provider<OnDeleteProfileHelper> deleteProfileHelperProvider;

  public DeleteProfileHelperModule_ProvideOnProfileDeleteListener$app_prodGoogleReleaseFactory(
      Provider<OnDeleteProfileHelper> deleteProfileHelperProvider) {
    this.deleteProfileHelperProvider = deleteProfileHelperProvider;
  }

  @Override
  public OnProfileDeleteListener get() {
    // The helper provider is queried on every call, and this class keeps no reference to any
    // earlier result.
    return provideOnProfileDeleteListener$app_prodGoogleRelease(deleteProfileHelperProvider.get());
  }

  public static DeleteProfileHelperModule_ProvideOnProfileDeleteListener$app_prodGoogleReleaseFactory create(
      Provider<OnDeleteProfileHelper> deleteProfileHelperProvider) {
    return new DeleteProfileHelperModule_ProvideOnProfileDeleteListener$app_prodGoogleReleaseFactory(deleteProfileHelperProvider);
  }

  public static OnProfileDeleteListener provideOnProfileDeleteListener$app_prodGoogleRelease(
      OnDeleteProfileHelper deleteProfileHelper) {
    return Preconditions.checkNotNullFromProvides(DeleteProfileHelperModule.INSTANCE.provideOnProfileDeleteListener$app_prodGoogleRelease(deleteProfileHelper));
  }
}
