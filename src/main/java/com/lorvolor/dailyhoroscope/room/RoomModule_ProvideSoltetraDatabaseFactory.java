/*
 * Dagger factory that builds the app's Room database through RoomModule from the application, a
 * set of migrations and a set of callbacks.
 */
package com.lorvolor.dailyhoroscope.room;

import android.app.Application;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class RoomModule_ProvideSoltetraDatabaseFactory implements Factory<DhDatabase> {
  private final RoomModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<Set<Migration>> migrationsProvider;

  private final Provider<Set<RoomDatabase.Callback>> callbacksProvider;

  public RoomModule_ProvideSoltetraDatabaseFactory(RoomModule module,
      Provider<Application> applicationProvider, Provider<Set<Migration>> migrationsProvider,
      Provider<Set<RoomDatabase.Callback>> callbacksProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.migrationsProvider = migrationsProvider;
    this.callbacksProvider = callbacksProvider;
  }

  @Override
  public DhDatabase get() {
    // Arguments are evaluated left to right, so the application, then the migrations, then the
    // callbacks are resolved before the module method runs; this factory stores no database of its
    // own.
    return provideSoltetraDatabase(module, applicationProvider.get(), migrationsProvider.get(), callbacksProvider.get());
  }

  public static RoomModule_ProvideSoltetraDatabaseFactory create(RoomModule module,
      Provider<Application> applicationProvider, Provider<Set<Migration>> migrationsProvider,
      Provider<Set<RoomDatabase.Callback>> callbacksProvider) {
    // Only stores the module and providers; none of them are resolved until get is called.
    return new RoomModule_ProvideSoltetraDatabaseFactory(module, applicationProvider, migrationsProvider, callbacksProvider);
  }

  public static DhDatabase provideSoltetraDatabase(RoomModule instance, Application application,
      Set<Migration> migrations, Set<RoomDatabase.Callback> callbacks) {
    // A null database from the module is turned into a NullPointerException here, so callers of
    // get never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideSoltetraDatabase(application, migrations, callbacks));
  }
}
