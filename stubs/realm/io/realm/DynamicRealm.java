// Stand-in for Realm Java (io.realm), not the real library: the untyped view of the in-memory
// store that a migration works on.
package io.realm;

public class DynamicRealm {
    private final RealmStore store;

    DynamicRealm(final RealmStore store) {
        this.store = store;
    }

    public RealmSchema getSchema() {
        return new RealmSchema(store);
    }
}
