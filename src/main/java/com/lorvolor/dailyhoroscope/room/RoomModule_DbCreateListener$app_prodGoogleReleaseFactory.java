/*
 * Dagger factory that turns the bound set of DbCreateListener instances into a single Room
 * database callback by delegating to RoomModule.
 */
package com.lorvolor.dailyhoroscope.room;

import androidx.room.RoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class RoomModule_DbCreateListener$app_prodGoogleReleaseFactory implements Factory<RoomDatabase.Callback> {
  private final RoomModule module;

  private final Provider<Set<DbCreateListener>> listenersProvider;

  public RoomModule_DbCreateListener$app_prodGoogleReleaseFactory(RoomModule module,
      Provider<Set<DbCreateListener>> listenersProvider) {
    this.module = module;
    this.listenersProvider = listenersProvider;
  }

  @Override
  public RoomDatabase.Callback get() {
    // The listener set is resolved from its provider on every call, so each callback is built from
    // the set as it stands at that moment.
    return dbCreateListener$app_prodGoogleRelease(module, listenersProvider.get());
  }

  public static RoomModule_DbCreateListener$app_prodGoogleReleaseFactory create(RoomModule module,
      Provider<Set<DbCreateListener>> listenersProvider) {
    return new RoomModule_DbCreateListener$app_prodGoogleReleaseFactory(module, listenersProvider);
  }

  public static RoomDatabase.Callback dbCreateListener$app_prodGoogleRelease(RoomModule instance,
      Set<DbCreateListener> listeners) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null,
    // since this binding is not nullable.
    return Preconditions.checkNotNullFromProvides(instance.dbCreateListener$app_prodGoogleRelease(listeners));
  }
}
