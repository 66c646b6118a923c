// Stand-in for Realm Java (io.realm), not the real library: a plain in-memory Realm. getInstance
// gives each thread one reference-counted instance per configuration path over a shared
// RealmStore; a transaction holds the store's write lock until commit or cancel.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

public class Realm implements Closeable {
    private static volatile Context applicationContext;
    private static final ThreadLocal<Map<String, Realm>> OPEN = ThreadLocal.withInitial(HashMap::new);

    private final RealmConfiguration configuration;
    final RealmStore store;
    private int references;

    private Realm(final RealmConfiguration configuration, final RealmStore store) {
        this.configuration = configuration;
        this.store = store;
    }

    public static void init(final Context context) {
        final Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
    }

    static Context context() {
        return applicationContext;
    }

    public static Realm getInstance(final RealmConfiguration configuration) {
        final Map<String, Realm> open = OPEN.get();
        Realm realm = open.get(configuration.getPath());
        if (realm == null) {
            realm = new Realm(configuration, RealmStore.open(configuration));
            open.put(configuration.getPath(), realm);
        }
        realm.references++;
        return realm;
    }

    /** Drops all data of the configuration. */
    public static boolean deleteRealm(final RealmConfiguration configuration) {
        RealmStore.delete(configuration);
        return true;
    }

    public boolean isInTransaction() {
        return store.inTransaction();
    }

    public void beginTransaction() {
        store.begin();
    }

    public void commitTransaction() {
        store.commit();
    }

    public void cancelTransaction() {
        store.cancel();
    }

    /** Closes one reference; the last one cancels an open transaction. */
    @Override
    public void close() {
        if (references == 0) {
            return;
        }
        if (--references == 0) {
            if (store.inTransaction()) {
                store.cancel();
            }
            OPEN.get().remove(configuration.getPath());
        }
    }

    boolean isClosed() {
        return references == 0;
    }

    public <E extends RealmObject> RealmQuery<E> where(final Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealm(final E object) {
        return (E) store.copyIn(object, new IdentityHashMap<>());
    }

    /** Inserts the object, or overwrites the stored one with the same @PrimaryKey value. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(final E object) {
        if (RealmStore.primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return (E) store.copyIn(object, new IdentityHashMap<>());
    }

    /** A detached deep copy of a managed object. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyFromRealm(final E object) {
        return (E) RealmStore.copyValue(object, new IdentityHashMap<>());
    }
}
