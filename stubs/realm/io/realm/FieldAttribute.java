// Stand-in for Realm Java (io.realm), not the real library: attributes of a field added in a
// migration (the in-memory store keeps no constraints, so they are recorded nowhere).
package io.realm;

public enum FieldAttribute {
    REQUIRED
}
