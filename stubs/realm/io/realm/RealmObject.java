// Stand-in for Realm Java (io.realm), not the real library: base class of the stored model
// classes. A managed object is the instance kept in the in-memory store itself, so changes made
// to it inside a transaction are the stored data.
package io.realm;

import io.reactivex.Flowable;

public abstract class RealmObject {
    /** The store holding this instance; null while unmanaged. */
    transient RealmStore store;
    /** Set once the row is deleted from its store. */
    transient boolean removed;

    /** False once a managed object has been deleted; unmanaged objects are always valid. */
    public final boolean isValid() {
        return !removed;
    }

    /** The in-memory store answers queries synchronously, so every object is loaded. */
    public final boolean isLoaded() {
        return true;
    }

    /**
     * Emits this object now and again after each committed transaction while it stays in the
     * store; an unmanaged object is emitted once.
     */
    @SuppressWarnings("unchecked")
    public final <E extends RealmObject> Flowable<E> asFlowable() {
        if (store == null) {
            return Flowable.just((E) this);
        }
        return RealmResults.observe(store, () -> (E) this);
    }
}
