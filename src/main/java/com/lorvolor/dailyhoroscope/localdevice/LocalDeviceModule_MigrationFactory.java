/*
 * Supplies the RealmMigration that LocalDeviceModule.migration() returns, through one shared
 * factory object. Both get() and the static migration() call that module method on every request
 * and throw if it returns null.
 */
package com.lorvolor.dailyhoroscope.localdevice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmMigration;

public final class LocalDeviceModule_MigrationFactory implements Factory<RealmMigration> {
  @Override
  public RealmMigration get() {
    return migration();
  }

  public static LocalDeviceModule_MigrationFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealmMigration migration() {
    return Preconditions.checkNotNullFromProvides(LocalDeviceModule.migration());
  }

  private static final class InstanceHolder {
    /**
     * This holder class is initialized by the JVM only on first access from create(), so every
     * caller shares this one instance.
     */
    private static final LocalDeviceModule_MigrationFactory INSTANCE = new LocalDeviceModule_MigrationFactory();
  }
}
