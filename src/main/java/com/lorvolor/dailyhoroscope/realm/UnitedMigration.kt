/*
 * Combines a set of Realm migrations into one RealmMigration by running each part on the same
 * realm and version range, in the set's iteration order.
 */
package com.lorvolor.dailyhoroscope.realm

import io.realm.DynamicRealm
import io.realm.RealmMigration

import mu.KotlinLogging

class UnitedMigration(private val migrationParts: Set<@JvmSuppressWildcards RealmMigration>) : RealmMigration {
    private val log = KotlinLogging.logger {}

    override fun migrate(realm: DynamicRealm, originalVersion: Long, newVersion: Long) {
        log.debug { "Start migration flow from DB v.$originalVersion to v.$newVersion" }
        migrationParts.forEach {
            it.migrate(realm, originalVersion, newVersion)
        }
    }

    /**
     * All UnitedMigration instances compare equal and share a constant hash code, so
     * configurations built with different instances are treated as the same.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || (other != null && UnitedMigration::class == other::class)
    }

    override fun hashCode(): Int = 42
}
