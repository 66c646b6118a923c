/*
 * Dagger factory that obtains the astrologer DAO from the Room database through RoomModule.
 */
package com.lorvolor.dailyhoroscope.room;

import com.lorvolor.dailyhoroscope.more.astrologers.AstrologerDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomModule_ProvideAstrologersDaoFactory implements Factory<AstrologerDao> {
  private final RoomModule module;

  private final Provider<DhDatabase> dbProvider;

  public RoomModule_ProvideAstrologersDaoFactory(RoomModule module,
      Provider<DhDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public AstrologerDao get() {
    // The database is fetched from its provider first, so building the DAO also triggers whatever
    // building the database requires.
    return provideAstrologersDao(module, dbProvider.get());
  }

  public static RoomModule_ProvideAstrologersDaoFactory create(RoomModule module,
      Provider<DhDatabase> dbProvider) {
    return new RoomModule_ProvideAstrologersDaoFactory(module, dbProvider);
  }

  public static AstrologerDao provideAstrologersDao(RoomModule instance, DhDatabase db) {
    // Fails with a NullPointerException if the module returns null instead of a DAO.
    return Preconditions.checkNotNullFromProvides(instance.provideAstrologersDao(db));
  }
}
