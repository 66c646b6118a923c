/*
 * Supplies an AppConfigSource that the AppConfigModule singleton, reached through INSTANCE, builds
 * from the Android Application. The returned source is the input that the ChangesReceiver factory
 * and the AppStateProvider factory request.
 */
package com.lorvolor.dailyhoroscope;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppConfigModule_ProvideChatReceiver$app_prodGoogleReleaseFactory implements Factory<AppConfigSource> {
  private final Provider<Application> applicationProvider;

  public AppConfigModule_ProvideChatReceiver$app_prodGoogleReleaseFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppConfigSource get() {
    // The Application is fetched from its provider on each call and passed straight to the module
    // method.
    return provideChatReceiver$app_prodGoogleRelease(applicationProvider.get());
  }

  public static AppConfigModule_ProvideChatReceiver$app_prodGoogleReleaseFactory create(
      Provider<Application> applicationProvider) {
    return new AppConfigModule_ProvideChatReceiver$app_prodGoogleReleaseFactory(applicationProvider);
  }

  public static AppConfigSource provideChatReceiver$app_prodGoogleRelease(Application application) {
    // Null output from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppConfigModule.INSTANCE.provideChatReceiver$app_prodGoogleRelease(application));
  }
}
