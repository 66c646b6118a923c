// Stand-in for Realm Java (io.realm), not the real library: a query over one class of the
// in-memory store. Conditions are joined by AND; or() starts a new AND-group (AND binds tighter);
// not() negates the next condition. Field values are read by field name.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> type;
    private final List<List<Predicate<Object>>> groups = new ArrayList<>();
    private boolean negateNext;
    private final List<String> distinctFields = new ArrayList<>();
    private Comparator<Object> order;

    RealmQuery(final Realm realm, final Class<E> type) {
        this.realm = realm;
        this.type = type;
        groups.add(new ArrayList<>());
    }

    public RealmQuery<E> equalTo(final String fieldName, final String value) {
        return condition(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(final String fieldName, final Boolean value) {
        return condition(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(final String fieldName, final Integer value) {
        return condition(fieldName, v -> sameNumber(v, value));
    }

    public RealmQuery<E> equalTo(final String fieldName, final Long value) {
        return condition(fieldName, v -> sameNumber(v, value));
    }

    public RealmQuery<E> in(final String fieldName, final Integer[] values) {
        return condition(fieldName, v -> {
            for (Integer each : values) {
                if (sameNumber(v, each)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> lessThan(final String fieldName, final long value) {
        return condition(fieldName, v -> v instanceof Number && ((Number) v).longValue() < value);
    }

    public RealmQuery<E> greaterThan(final String fieldName, final long value) {
        return condition(fieldName, v -> v instanceof Number && ((Number) v).longValue() > value);
    }

    public RealmQuery<E> isNull(final String fieldName) {
        return condition(fieldName, Objects::isNull);
    }

    public RealmQuery<E> isNotNull(final String fieldName) {
        return condition(fieldName, Objects::nonNull);
    }

    public RealmQuery<E> not() {
        negateNext = !negateNext;
        return this;
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<>());
        return this;
    }

    /** Keeps the first row (in store order) of each value of the field. */
    public RealmQuery<E> distinct(final String fieldName) {
        RealmStore.field(type, fieldName);
        distinctFields.add(fieldName);
        return this;
    }

    public RealmQuery<E> sort(final String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    /** Sorts by the field, nulls first when ascending; a later sort breaks ties of an earlier one. */
    public RealmQuery<E> sort(final String fieldName, final Sort sortOrder) {
        final Field field = RealmStore.field(type, fieldName);
        Comparator<Object> byField = Comparator.comparing(row -> (Comparable) RealmStore.read(row, field),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        if (sortOrder == Sort.DESCENDING) {
            byField = byField.reversed();
        }
        order = order == null ? byField : order.thenComparing(byField);
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        final List<E> found = new ArrayList<>();
        final Set<List<Object>> seen = new HashSet<>();
        for (RealmObject row : realm.store.rows(type)) {
            if (matches(row) && (distinctFields.isEmpty() || seen.add(distinctKey(row)))) {
                found.add((E) row);
            }
        }
        if (order != null) {
            found.sort(order);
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

    public long count() {
        return findAll().size();
    }

    /** The largest non-null value of a numeric field among the matching rows, or null. */
    public Number max(final String fieldName) {
        final Field field = RealmStore.field(type, fieldName);
        Number max = null;
        for (E row : findAll()) {
            final Object value = RealmStore.read(row, field);
            if (value instanceof Number && (max == null || ((Number) value).doubleValue() > max.doubleValue())) {
                max = (Number) value;
            }
        }
        return max;
    }

    private RealmQuery<E> condition(final String fieldName, final Predicate<Object> test) {
        final Field field = RealmStore.field(type, fieldName);
        final boolean negate = negateNext;
        negateNext = false;
        groups.get(groups.size() - 1).add(row -> negate != test.test(RealmStore.read(row, field)));
        return this;
    }

    private boolean matches(final Object row) {
        for (List<Predicate<Object>> group : groups) {
            if (group.stream().allMatch(condition -> condition.test(row))) {
                return true;
            }
        }
        return false;
    }

    private List<Object> distinctKey(final Object row) {
        final List<Object> key = new ArrayList<>();
        for (String name : distinctFields) {
            key.add(RealmStore.read(row, RealmStore.field(type, name)));
        }
        return key;
    }

    private static boolean sameNumber(final Object stored, final Number value) {
        if (stored == null || value == null) {
            return stored == value;
        }
        return stored instanceof Number && ((Number) stored).longValue() == value.longValue();
    }
}
