/*
 * Dagger factory that supplies the sharing DAO by asking RoomModule for it from the Room database.
 */
package com.lorvolor.dailyhoroscope.room;

import com.bravovel.soltetra.freecontent.SharingDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomModule_SharingDaoFactory implements Factory<SharingDao> {
  private final RoomModule module;

  private final Provider<DhDatabase> dbProvider;

  public RoomModule_SharingDaoFactory(RoomModule module, Provider<DhDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public SharingDao get() {
    // Resolves the database first, then delegates to the module; nothing is cached between calls.
    return sharingDao(module, dbProvider.get());
  }

  public static RoomModule_SharingDaoFactory create(RoomModule module,
      Provider<DhDatabase> dbProvider) {
    return new RoomModule_SharingDaoFactory(module, dbProvider);
  }

  public static SharingDao sharingDao(RoomModule instance, DhDatabase db) {
    // A null DAO from the module causes a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.sharingDao(db));
  }
}
