/*
 * Supplies the RealmConfiguration to Dagger by calling RealmModule.provideConfiguration with the
 * Application and the set of migrations, both taken from their providers. Every get call runs
 * Realm.init and builds a new configuration. A null result from the module method is rejected.
 */
package com.lorvolor.dailyhoroscope.realm;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;
import io.realm.RealmMigration;

import java.util.Set;

import javax.inject.Provider;

public final class RealmModule_ProvideConfigurationFactory implements Factory<RealmConfiguration> {
  private final RealmModule module;

  private final Provider<Application> applicationProvider;

  /**
   * The whole set is passed through, so every migration bound into it becomes part of the combined
   * UnitedMigration.
   */
  private final Provider<Set<RealmMigration>> migrationsProvider;

  public RealmModule_ProvideConfigurationFactory(RealmModule module,
      Provider<Application> applicationProvider,
      Provider<Set<RealmMigration>> migrationsProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.migrationsProvider = migrationsProvider;
  }

  @Override
  public RealmConfiguration get() {
    return provideConfiguration(module, applicationProvider.get(), migrationsProvider.get());
  }

  public static RealmModule_ProvideConfigurationFactory create(RealmModule module,
      Provider<Application> applicationProvider,
      Provider<Set<RealmMigration>> migrationsProvider) {
    return new RealmModule_ProvideConfigurationFactory(module, applicationProvider, migrationsProvider);
  }

  public static RealmConfiguration provideConfiguration(RealmModule instance,
      Application application, Set<RealmMigration> migrations) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfiguration(application, migrations));
  }
}
