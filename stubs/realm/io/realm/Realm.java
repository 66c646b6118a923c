// Stand-in for Realm Java (io.realm), not the real library: a plain in-memory Realm. getInstance
// gives each thread one reference-counted instance per configuration path over a shared
// RealmStore; a transaction holds the store's write lock until commit or cancel.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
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
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        final Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
    }

    static Context context() {
        if (applicationContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        return applicationContext;
    }

    public static Realm getInstance(final RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        final Map<String, Realm> open = OPEN.get();
        Realm realm = open.get(configuration.getPath());
        if (realm == null) {
            realm = new Realm(configuration, RealmStore.open(configuration));
            open.put(configuration.getPath(), realm);
        }
        realm.references++;
        return realm;
    }

    /** Drops all data of the configuration; refused while any instance of it is open. */
    public static boolean deleteRealm(final RealmConfiguration configuration) {
        RealmStore.delete(configuration);
        return true;
    }

    public boolean isInTransaction() {
        checkOpen();
        return store.inTransaction();
    }

    public void beginTransaction() {
        checkOpen();
        if (store.inTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + configuration.getPath());
        }
        store.begin();
    }

    public void commitTransaction() {
        checkOpen();
        store.commit();
    }

    public void cancelTransaction() {
        checkOpen();
        store.cancel();
    }

    /** Closes one reference; the last one cancels an open transaction and releases the store. */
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
            store.release();
        }
    }

    boolean isClosed() {
        return references == 0;
    }

    public <E extends RealmObject> RealmQuery<E> where(final Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealm(final E object) {
        checkOpen();
        return (E) store.copyIn(checkObject(object), false, new IdentityHashMap<>());
    }

    /** Inserts the object, or overwrites the stored one with the same @PrimaryKey value. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(final E object) {
        checkOpen();
        if (RealmStore.primaryKey(checkObject(object).getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return (E) store.copyIn(object, true, new IdentityHashMap<>());
    }

    /** A detached deep copy of a managed object. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyFromRealm(final E object) {
        checkOpen();
        if (checkObject(object).store != store || object.removed) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return (E) RealmStore.copyValue(object, new IdentityHashMap<>());
    }

    public <E extends RealmObject> List<E> copyFromRealm(final Iterable<E> objects) {
        final List<E> copies = new ArrayList<>();
        for (E each : objects) {
            copies.add(copyFromRealm(each));
        }
        return copies;
    }

    private static <E extends RealmObject> E checkObject(final E object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into or from Realm.");
        }
        return object;
    }

    private void checkOpen() {
        if (references == 0) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }
}
