/*
 * Dagger factory that obtains the birth chart DAO from the Room database via RoomModule.
 */
package com.lorvolor.dailyhoroscope.room;

import com.bravovel.soltetra.birthchart.BirthChartDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomModule_ProvideBirthChartDaoFactory implements Factory<BirthChartDao> {
  private final RoomModule module;

  private final Provider<DhDatabase> dbProvider;

  public RoomModule_ProvideBirthChartDaoFactory(RoomModule module,
      Provider<DhDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public BirthChartDao get() {
    // Each call pulls the database from its provider and asks the module for the DAO again; no
    // result is kept here.
    return provideBirthChartDao(module, dbProvider.get());
  }

  public static RoomModule_ProvideBirthChartDaoFactory create(RoomModule module,
      Provider<DhDatabase> dbProvider) {
    return new RoomModule_ProvideBirthChartDaoFactory(module, dbProvider);
  }

  public static BirthChartDao provideBirthChartDao(RoomModule instance, DhDatabase db) {
    // A null DAO from the module raises a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideBirthChartDao(db));
  }
}
