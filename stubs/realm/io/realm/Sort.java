// Stand-in for Realm Java (io.realm), not the real library: sort order of a RealmQuery.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
