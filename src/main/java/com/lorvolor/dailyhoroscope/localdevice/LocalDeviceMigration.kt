/*
 * Upgrades the stored LocalDevice schema in order, adding the fields each version introduced; each
 * step raises the running version so the next block runs, letting v.1 data pass every later step
 * in one call.
 */
package com.lorvolor.dailyhoroscope.localdevice

import io.realm.DynamicRealm
import io.realm.FieldAttribute.REQUIRED
import io.realm.RealmMigration
import mu.KotlinLogging

class LocalDeviceMigration : RealmMigration {

  private val log = KotlinLogging.logger {}

  override fun migrate(realm: DynamicRealm, originalVersion: Long, newVersion: Long) {
    var version = originalVersion
    val schema = realm.schema

    if (version == 1L) {
      log.info { "Migrate LocalDevice from v.1 to v.2" }
      // The ?. skips the change when the schema has no LocalDevice class.
      schema["LocalDevice"]
          ?.addField("uiLanguage", String::class.java)
      version++
    }
    // Versions 2 and 4 add no fields but must still advance the counter.
    if (version == 2L) {
      version++
    }
    if (version == 3L) {
      log.info { "Migrate LocalDevice from v.3 to v.4" }
      schema["LocalDevice"]?.apply {
        addField("profileFillMode", Int::class.javaPrimitiveType!!, REQUIRED)
        addField("profileWasOpen", Boolean::class.javaPrimitiveType!!, REQUIRED)
      }
      version++
    }
    if (version == 4L) {
      version++
    }
    if (version == 5L) {
      log.info { "Migrate LocalDevice from v.5 to v.6" }
      schema["LocalDevice"]
          ?.addField("birthPlaceSearchOn", Boolean::class.javaPrimitiveType!!, REQUIRED)
      version++
    }
    if (version == 6L) {
      log.info { "Migrate LocalDevice from v.6 to v.7" }
      schema["LocalDevice"]
          ?.addField("birthPlaceSearchMode", Int::class.javaObjectType, REQUIRED)
          ?.addField("tomorrowsHoroscopeAvailabilityTime", String::class.java)
      version++
    }
    // This step only logs and leaves the counter as it is, so it has to stay last.
    if (version == 7L) {
      log.info { "Migrate LocalDevice from v.7 to v.8" }
    }
  }
}
