/*
 * Exposes the LocalDevice migration as a static factory that Java code can call.
 */
package com.lorvolor.dailyhoroscope.localdevice

import io.realm.RealmMigration

object LocalDeviceModule {

  @JvmStatic
  fun migration(): RealmMigration =
      LocalDeviceMigration()

}
