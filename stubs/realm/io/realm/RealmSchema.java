// Stand-in for Realm Java (io.realm), not the real library: the classes (tables) of the in-memory
// store, by simple class name.
package io.realm;

public class RealmSchema {
    private final RealmStore store;

    RealmSchema(final RealmStore store) {
        this.store = store;
    }

    /** The schema of a class, or null if the store has no table for it. */
    public RealmObjectSchema get(final String className) {
        final Class<?> type = find(className);
        return type == null ? null : new RealmObjectSchema(store, type);
    }

    /** Drops the class's table and all its rows. */
    public void remove(final String className) {
        final Class<?> type = find(className);
        if (type == null) {
            throw new IllegalArgumentException("Cannot remove non-existing class '" + className + "'");
        }
        store.dropTable(type);
        store.addedFields.remove(type);
    }

    private Class<?> find(final String className) {
        for (Class<?> type : store.types()) {
            if (type.getSimpleName().equals(className)) {
                return type;
            }
        }
        return null;
    }
}
