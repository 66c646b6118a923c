// Stand-in for Realm Java (io.realm), not the real library: a query over one class of the
// in-memory store. Conditions are joined by AND; field values are read by field name.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> type;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(final Realm realm, final Class<E> type) {
        this.realm = realm;
        this.type = type;
    }

    public RealmQuery<E> equalTo(final String fieldName, final String value) {
        final Field field = RealmStore.field(type, fieldName);
        conditions.add(row -> Objects.equals(RealmStore.read(row, field), value));
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        final List<E> found = new ArrayList<>();
        for (RealmObject row : realm.store.rows(type)) {
            if (conditions.stream().allMatch(condition -> condition.test(row))) {
                found.add((E) row);
            }
        }
        return new RealmResults<>(realm, this, found);
    }

    /** Runs at once: the in-memory store needs no background query. */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    public E findFirst() {
        final RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }
}
