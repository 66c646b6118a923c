/*
 * Dagger factory that supplies the Room Migration declared by AppRateModule. Both get and the
 * static provideAppRateMigration delegate to the module and reject a null result.
 */
package com.lorvolor.dailyhoroscope.apprate;

import androidx.room.migration.Migration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppRateModule_ProvideAppRateMigrationFactory implements Factory<Migration> {
  private final AppRateModule module;

  public AppRateModule_ProvideAppRateMigrationFactory(AppRateModule module) {
    this.module = module;
  }

  @Override
  public Migration get() {
    return provideAppRateMigration(module);
  }

  public static AppRateModule_ProvideAppRateMigrationFactory create(AppRateModule module) {
    return new AppRateModule_ProvideAppRateMigrationFactory(module);
  }

  /**
   * Throws NullPointerException if the module method returns null, so callers never receive a null
   * Migration.
   */
  public static Migration provideAppRateMigration(AppRateModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppRateMigration());
  }
}
