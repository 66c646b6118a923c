// Stand-in for Realm Java (io.realm), not the real library: the type of the proxy classes that
// Realm's annotation processor would generate. No processor runs and the in-memory store keeps
// plain instances of the model classes, so no object is ever a RealmObjectProxy.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
