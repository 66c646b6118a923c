/*
 * Supplies the migration from RealmModule.commonMigration to Dagger. On each get call it takes a
 * DeviceRepo from its provider and rejects a null result from the module method.
 */
package com.lorvolor.dailyhoroscope.realm;

import com.lorvolor.dailyhoroscope.device.DeviceRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmMigration;

import javax.inject.Provider;

public final class RealmModule_CommonMigrationFactory implements Factory<RealmMigration> {
  private final RealmModule module;

  private final Provider<DeviceRepo> deviceInfoProvider;

  public RealmModule_CommonMigrationFactory(RealmModule module,
      Provider<DeviceRepo> deviceInfoProvider) {
    this.module = module;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public RealmMigration get() {
    return commonMigration(module, deviceInfoProvider.get());
  }

  public static RealmModule_CommonMigrationFactory create(RealmModule module,
      Provider<DeviceRepo> deviceInfoProvider) {
    return new RealmModule_CommonMigrationFactory(module, deviceInfoProvider);
  }

  public static RealmMigration commonMigration(RealmModule instance, DeviceRepo deviceInfo) {
    // checkNotNullFromProvides throws if the module returns null. commonMigration returns a lambda
    // every time, so this check passes.
    return Preconditions.checkNotNullFromProvides(instance.commonMigration(deviceInfo));
  }
}
