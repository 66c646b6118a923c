/*
 * Dagger factory exposing the default DbCreateListener set that RoomModule returns; it needs no
 * dependencies beyond the module instance.
 */
package com.lorvolor.dailyhoroscope.room;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

public final class RoomModule_DefaultCallbacks$app_prodGoogleReleaseFactory implements Factory<Set<DbCreateListener>> {
  private final RoomModule module;

  public RoomModule_DefaultCallbacks$app_prodGoogleReleaseFactory(RoomModule module) {
    this.module = module;
  }

  @Override
  public Set<DbCreateListener> get() {
    return defaultCallbacks$app_prodGoogleRelease(module);
  }

  public static RoomModule_DefaultCallbacks$app_prodGoogleReleaseFactory create(RoomModule module) {
    return new RoomModule_DefaultCallbacks$app_prodGoogleReleaseFactory(module);
  }

  public static Set<DbCreateListener> defaultCallbacks$app_prodGoogleRelease(RoomModule instance) {
    // A null set from the module is rejected with a NullPointerException rather than passed on to
    // consumers.
    return Preconditions.checkNotNullFromProvides(instance.defaultCallbacks$app_prodGoogleRelease());
  }
}
