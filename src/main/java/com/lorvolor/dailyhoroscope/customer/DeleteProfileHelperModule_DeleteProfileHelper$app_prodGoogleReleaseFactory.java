/*
 * Provides the OnDeleteProfileHelper by taking a NetworkJobActivationStatusPublisher from its
 * provider and passing it to
 * DeleteProfileHelperModule.INSTANCE.deleteProfileHelper$app_prodGoogleRelease. The instance get
 * path and the static provision method share one module call, and create only stores the provider.
 */
package com.lorvolor.dailyhoroscope.customer;

import com.bravovel.soltetra.server.NetworkJobActivationStatusPublisher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeleteProfileHelperModule_DeleteProfileHelper$app_prodGoogleReleaseFactory implements Factory<OnDeleteProfileHelper> {
  private final Provider<NetworkJobActivationStatusPublisher> networkJobActivationStatusPublisherProvider;

  public DeleteProfileHelperModule_DeleteProfileHelper$app_prodGoogleReleaseFactory(
      Provider<NetworkJobActivationStatusPublisher> networkJobActivationStatusPublisherProvider) {
    this.networkJobActivationStatusPublisherProvider = networkJobActivationStatusPublisherProvider;
  }

  @Override
  public OnDeleteProfileHelper get() {
    // The publisher is resolved on every call, and nothing is cached in this factory.
    return deleteProfileHelper$app_prodGoogleRelease(networkJobActivationStatusPublisherProvider.get());
  }

  public static DeleteProfileHelperModule_DeleteProfileHelper$app_prodGoogleReleaseFactory create(
      Provider<NetworkJobActivationStatusPublisher> networkJobActivationStatusPublisherProvider) {
    return new DeleteProfileHelperModule_DeleteProfileHelper$app_prodGoogleReleaseFactory(networkJobActivationStatusPublisherProvider);
  }

  public static OnDeleteProfileHelper deleteProfileHelper$app_prodGoogleRelease(
      NetworkJobActivationStatusPublisher networkJobActivationStatusPublisher) {
    // A null result from the module makes checkNotNullFromProvides throw.
    return Preconditions.checkNotNullFromProvides(DeleteProfileHelperModule.INSTANCE.deleteProfileHelper$app_prodGoogleRelease(networkJobActivationStatusPublisher));
  }
}
