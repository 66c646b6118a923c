// Stand-in for Realm Java (io.realm), not the real library: one row of the in-memory store read
// by field name (during a migration).
package io.realm;

import java.lang.reflect.Field;
import java.util.Map;

public class DynamicRealmObject {
    private final RealmStore store;
    private final RealmObject row;

    DynamicRealmObject(final RealmStore store, final RealmObject row) {
        this.store = store;
        this.row = row;
    }

    public boolean isNull(final String fieldName) {
        return value(fieldName) == null;
    }

    public long getLong(final String fieldName) {
        return number(fieldName).longValue();
    }

    public int getInt(final String fieldName) {
        return number(fieldName).intValue();
    }

    private Number number(final String fieldName) {
        final Object value = value(fieldName);
        if (!(value instanceof Number)) {
            throw new IllegalStateException("Field '" + fieldName + "' holds " + value + ", not a number");
        }
        return (Number) value;
    }

    private Object value(final String fieldName) {
        final Map<String, Class<?>> added = store.addedFields.get(row.getClass());
        if (added != null && added.containsKey(fieldName)) {
            // A field added in a migration reads as null here, even a REQUIRED one; Realm gives
            // existing rows the column default, such as 0.
            return null;
        }
        final Field field = RealmStore.field(row.getClass(), fieldName);
        return RealmStore.read(row, field);
    }
}
