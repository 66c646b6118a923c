// Stand-in for Realm Java (io.realm), not the real library: the rows a RealmQuery found, in order.
// The list is the answer at query time; asFlowable runs the query again after each commit.
package io.realm;

import java.util.AbstractList;
import java.util.List;
import java.util.function.Supplier;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final RealmQuery<E> query;
    private final List<E> rows;

    RealmResults(final Realm realm, final RealmQuery<E> query, final List<E> rows) {
        this.realm = realm;
        this.query = query;
        this.rows = rows;
    }

    @Override
    public E get(final int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** The query ran synchronously (findAllAsync too), so results are always loaded. */
    public boolean isLoaded() {
        return true;
    }

    /** Valid while the Realm that ran the query is open. */
    public boolean isValid() {
        return !realm.isClosed();
    }

    /** Emits these results, then the query's new results after each committed transaction. */
    public Flowable<RealmResults<E>> asFlowable() {
        return observe(realm.store, new Supplier<RealmResults<E>>() {
            private boolean first = true;

            @Override
            public RealmResults<E> get() {
                if (first) {
                    first = false;
                    return RealmResults.this;
                }
                return query.findAll();
            }
        });
    }

    /** Emits value now and after every commit of store, until cancelled. */
    static <T> Flowable<T> observe(final RealmStore store, final Supplier<T> value) {
        return Flowable.<T>create(emitter -> {
            final Runnable listener = () -> {
                final T next = value.get();
                if (!(next instanceof RealmObject) || ((RealmObject) next).isValid()) {
                    emitter.onNext(next);
                }
            };
            emitter.setCancellable(() -> store.commitListeners.remove(listener));
            store.commitListeners.add(listener);
            emitter.onNext(value.get());
        }, BackpressureStrategy.LATEST).serialize();
    }
}
