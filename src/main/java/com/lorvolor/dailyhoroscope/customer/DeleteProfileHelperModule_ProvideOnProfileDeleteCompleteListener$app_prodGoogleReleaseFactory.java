/*
 * Supplies the listener notified when a profile deletion completes. It pulls a delete-profile
 * helper from its provider and hands it to the module's shared INSTANCE. The module's result is
 * checked for null before it is returned. Nothing is cached here, so each get() fetches the helper
 * and calls the module method again.
 */
package com.lorvolor.dailyhoroscope.customer;

import com.bravovel.soltetra.deleteprofile.OnProfileDeleteCompleteListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeleteProfileHelperModule_ProvideOnProfileDeleteCompleteListener$app_prodGoogleReleaseFactory implements Factory<OnProfileDeleteCompleteListener> {
  private final Provider<OnDeleteProfileHelper> deleteProfileHelperProvider;

  public DeleteProfileHelperModule_ProvideOnProfileDeleteCompleteListener$app_prodGoogleReleaseFactory(
      Provider<OnDeleteProfileHelper> deleteProfileHelperProvider) {
    this.deleteProfileHelperProvider = deleteProfileHelperProvider;
  }

  @Override
  public OnProfileDeleteCompleteListener get() {
    return provideOnProfileDeleteCompleteListener$app_prodGoogleRelease(deleteProfileHelperProvider.get());
  }

  public static DeleteProfileHelperModule_ProvideOnProfileDeleteCompleteListener$app_prodGoogleReleaseFactory create(
      Provider<OnDeleteProfileHelper> deleteProfileHelperProvider) {
    return new DeleteProfileHelperModule_ProvideOnProfileDeleteCompleteListener$app_prodGoogleReleaseFactory(deleteProfileHelperProvider);
  }

  public static OnProfileDeleteCompleteListener provideOnProfileDeleteCompleteListener$app_prodGoogleRelease(
      OnDeleteProfileHelper deleteProfileHelper) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // listener never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(DeleteProfileHelperModule.INSTANCE.provideOnProfileDeleteCompleteListener$app_prodGoogleRelease(deleteProfileHelper));
  }
}
