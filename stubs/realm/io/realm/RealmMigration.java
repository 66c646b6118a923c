// Stand-in for Realm Java (io.realm), not the real library: run when a store at a lower schema
// version is opened with a higher one.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
