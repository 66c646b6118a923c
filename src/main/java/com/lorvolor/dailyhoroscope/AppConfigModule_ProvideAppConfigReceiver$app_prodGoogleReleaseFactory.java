/*
 * Supplies a ChangesReceiver by handing an AppConfigSource from its provider to the
 * AppConfigModule singleton, which is reached through its static INSTANCE rather than through a
 * module field. The AppConfigSource input is the type that the sibling factory builds from the
 * Application.
 */
package com.lorvolor.dailyhoroscope;

import com.bravovel.soltetra.server.ChangesReceiver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppConfigModule_ProvideAppConfigReceiver$app_prodGoogleReleaseFactory implements Factory<ChangesReceiver> {
  private final Provider<AppConfigSource> configSourceProvider;

  public AppConfigModule_ProvideAppConfigReceiver$app_prodGoogleReleaseFactory(
      Provider<AppConfigSource> configSourceProvider) {
    this.configSourceProvider = configSourceProvider;
  }

  @Override
  public ChangesReceiver get() {
    // A new module call happens on every get(), because this factory stores nothing.
    return provideAppConfigReceiver$app_prodGoogleRelease(configSourceProvider.get());
  }

  public static AppConfigModule_ProvideAppConfigReceiver$app_prodGoogleReleaseFactory create(
      Provider<AppConfigSource> configSourceProvider) {
    return new AppConfigModule_ProvideAppConfigReceiver$app_prodGoogleReleaseFactory(configSourceProvider);
  }

  public static ChangesReceiver provideAppConfigReceiver$app_prodGoogleRelease(
      AppConfigSource configSource) {
    // A null from the module becomes a NullPointerException here instead of reaching the injection
    // site.
    return Preconditions.checkNotNullFromProvides(AppConfigModule.INSTANCE.provideAppConfigReceiver$app_prodGoogleRelease(configSource));
  }
}
