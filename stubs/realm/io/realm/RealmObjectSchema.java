// Stand-in for Realm Java (io.realm), not the real library: one class (table) of the in-memory
// store as a migration sees it.
package io.realm;

import java.lang.reflect.Field;
import java.util.HashMap;

public class RealmObjectSchema {
    private final RealmStore store;
    private final Class<?> type;

    RealmObjectSchema(final RealmStore store, final Class<?> type) {
        this.store = store;
        this.type = type;
    }

    /**
     * Adds a field. A field the model class already declares is there already; any other one is
     * kept in the store's schema and reads as null.
     */
    public RealmObjectSchema addField(final String fieldName, final Class<?> fieldType, final FieldAttribute... attributes) {
        for (Field field : RealmStore.fields(type)) {
            if (field.getName().equals(fieldName)) {
                return this;
            }
        }
        store.addedFields.computeIfAbsent(type, k -> new HashMap<>()).put(fieldName, fieldType);
        return this;
    }

    /** Calls function once for every row of the class. */
    public RealmObjectSchema transform(final Function function) {
        for (RealmObject row : store.rows(type)) {
            function.apply(new DynamicRealmObject(store, row));
        }
        return this;
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }
}
