// Stand-in for Realm Java (io.realm), not the real library: Realm's native core cannot load on
// the JVM. RealmStore is the in-memory database behind one configuration path: one table of
// managed objects per RealmObject class, a write lock held for the length of a transaction, a
// copy of the tables for cancelTransaction, and listeners told after each commit. Nothing is
// written to disk; the data lives as long as the process.
package io.realm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.annotations.PrimaryKey;

final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    final ReentrantLock writeLock = new ReentrantLock();
    final List<Runnable> commitListeners = new CopyOnWriteArrayList<>();
    long version;
    private Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
    private Map<Class<?>, List<RealmObject>> beforeTransaction;
    /** Fields a migration added that the model class does not declare (read as null). */
    final Map<Class<?>, Map<String, Class<?>>> addedFields = new ConcurrentHashMap<>();

    private RealmStore(final long version) {
        this.version = version;
    }

    /** The store of conf's path; a store at a lower schema version is migrated first. */
    static RealmStore open(final RealmConfiguration conf) {
        synchronized (STORES) {
            RealmStore store = STORES.get(conf.getPath());
            if (store == null) {
                store = new RealmStore(conf.getSchemaVersion());
                STORES.put(conf.getPath(), store);
            } else if (store.version < conf.getSchemaVersion()) {
                if (conf.getMigration() == null) {
                    // Realm throws RealmMigrationNeededException in this case, where this stub
                    // throws IllegalStateException.
                    throw new IllegalStateException("Migration is required from version " + store.version
                            + " to " + conf.getSchemaVersion() + " of " + conf.getPath());
                }
                store.begin();
                try {
                    conf.getMigration().migrate(new DynamicRealm(store), store.version, conf.getSchemaVersion());
                    store.version = conf.getSchemaVersion();
                } catch (RuntimeException e) {
                    store.cancel();
                    throw e;
                }
                store.commit();
            }
            // A configuration with a lower schema version than the store's opens it unchanged
            // here; Realm rejects such a downgrade with IllegalArgumentException.
            return store;
        }
    }

    static void delete(final RealmConfiguration conf) {
        synchronized (STORES) {
            // Removes the store even while Realm instances still use it, and they keep the old
            // one; Realm's deleteRealm throws IllegalStateException while any instance is open.
            STORES.remove(conf.getPath());
        }
    }

    // ---- transactions ----

    void begin() {
        // A second begin on the same thread re-enters the lock and retakes the snapshot; Realm
        // throws IllegalStateException for a nested transaction.
        writeLock.lock();
        synchronized (this) {
            final IdentityHashMap<Object, Object> copies = new IdentityHashMap<>();
            beforeTransaction = new LinkedHashMap<>();
            for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
                final List<RealmObject> rows = new ArrayList<>();
                for (RealmObject row : table.getValue()) {
                    final RealmObject copy = (RealmObject) copyValue(row, copies);
                    copy.store = this;
                    rows.add(copy);
                }
                beforeTransaction.put(table.getKey(), rows);
            }
        }
    }

    boolean inTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void commit() {
        beforeTransaction = null;
        writeLock.unlock();
        // Listeners run at once on the committing thread, where Realm delivers change
        // notifications later through each listening thread's Looper.
        for (Runnable listener : commitListeners) {
            listener.run();
        }
    }

    void cancel() {
        synchronized (this) {
            tables = beforeTransaction;
            beforeTransaction = null;
        }
        writeLock.unlock();
    }

    // ---- tables ----

    /** The rows of a class; asking for a class gives it a (maybe empty) table in the schema. */
    synchronized List<RealmObject> rows(final Class<?> type) {
        return new ArrayList<>(tables.computeIfAbsent(type, k -> new ArrayList<>()));
    }

    synchronized List<Class<?>> types() {
        return new ArrayList<>(tables.keySet());
    }

    synchronized void add(final RealmObject row) {
        row.store = this;
        tables.computeIfAbsent(row.getClass(), k -> new ArrayList<>()).add(row);
    }

    synchronized void dropTable(final Class<?> type) {
        final List<RealmObject> rows = tables.remove(type);
        if (rows != null) {
            for (RealmObject row : rows) {
                row.removed = true;
            }
        }
    }

    /** Copies an unmanaged object (and the objects it links) into the tables. */
    RealmObject copyIn(final RealmObject source, final IdentityHashMap<Object, Object> done) {
        // No open transaction is checked for here, while Realm throws IllegalStateException when
        // objects are copied in outside one.
        if (source.store == this && !source.removed) {
            return source;
        }
        final Object already = done.get(source);
        if (already != null) {
            return (RealmObject) already;
        }
        final Class<?> type = source.getClass();
        final Field key = primaryKey(type);
        RealmObject target = null;
        // copyToRealm comes here too, so an existing primary key overwrites the stored row;
        // Realm's copyToRealm throws RealmPrimaryKeyConstraintException instead.
        if (key != null) {
            final Object keyValue = read(source, key);
            for (RealmObject row : rows(type)) {
                if (Objects.equals(read(row, key), keyValue)) {
                    target = row;
                }
            }
        }
        final boolean isNew = target == null;
        if (isNew) {
            target = newInstance(type);
        }
        done.put(source, target);
        for (Field field : fields(type)) {
            final Object value = read(source, field);
            write(target, field, value instanceof RealmObject ? copyIn((RealmObject) value, done) : value);
        }
        if (isNew) {
            add(target);
        }
        return target;
    }

    // ---- reflection over the model classes ----

    /** Deep copy of a value: RealmObjects are copied, other values are shared. */
    static Object copyValue(final Object value, final IdentityHashMap<Object, Object> done) {
        if (!(value instanceof RealmObject)) {
            return value;
        }
        final Object already = done.get(value);
        if (already != null) {
            return already;
        }
        final RealmObject copy = newInstance(value.getClass());
        done.put(value, copy);
        for (Field field : fields(value.getClass())) {
            write(copy, field, copyValue(read(value, field), done));
        }
        return copy;
    }

    static List<Field> fields(final Class<?> type) {
        return FIELDS.computeIfAbsent(type, t -> {
            final List<Field> fields = new ArrayList<>();
            for (Class<?> c = t; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    final int modifiers = field.getModifiers();
                    if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            return fields;
        });
    }

    static Field field(final Class<?> type, final String name) {
        for (Field field : fields(type)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + type.getSimpleName() + "'.");
    }

    static Field primaryKey(final Class<?> type) {
        for (Field field : fields(type)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object read(final Object row, final Field field) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void write(final Object row, final Field field, final Object value) {
        try {
            field.set(row, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static RealmObject newInstance(final Class<?> type) {
        try {
            final Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (RealmObject) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Class " + type.getName() + " needs a no-argument constructor", e);
        }
    }
}
