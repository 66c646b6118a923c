/*
 * Runs caller code inside a Realm write transaction and notifies listeners when it starts and how
 * it ends. Each call opens a Realm from the stored configuration, begins a transaction only if
 * none is open, runs the work, commits or cancels, then closes the instance. A composite forwards
 * onStart and onComplete to every registered listener.
 */
package com.lorvolor.dailyhoroscope.realm;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.google.common.base.Preconditions;
import com.google.common.base.Supplier;
import com.lorvolor.dailyhoroscope.UnitOfWork;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Set;

final class RealmUnitOfWork implements UnitOfWork {

    @NonNull
    private final RealmConfiguration realmConfiguration;

    @NonNull
    private final Listener listener;

    RealmUnitOfWork(@NonNull final RealmConfiguration realmConfiguration, @NonNull final Set<Listener> listeners) {
        this.realmConfiguration = Preconditions.checkNotNull(realmConfiguration, "configuration is mandatory");
        this.listener = new CompositeListener(Preconditions.checkNotNull(listeners, "listeners is mandatory"));
    }

    @Override
    public void doWork(@NonNull final Runnable runnable) {
        // Adapts the Runnable to the Supplier overload by returning null, so both paths share the
        // same transaction and listener handling.
        doWork(() -> { runnable.run(); return null; });
    }

    @SuppressFBWarnings("RCN_REDUNDANT_NULLCHECK_WOULD_HAVE_BEEN_A_NPE")
    @Override
    public <T> T doWork(@NonNull final Supplier<T> supplier) {
        T result;
        try (Realm realm = Realm.getInstance(realmConfiguration)) {
            // only the outermost unit of work manages the transaction and notifies listeners
            final boolean weBegunTransaction = !realm.isInTransaction();
            if (weBegunTransaction) {
                realm.beginTransaction();
                listener.onStart();
            }
            try {
                // A RuntimeException from the supplier or from commitTransaction cancels the
                // transaction this call began, then is rethrown.
                try {
                    result = supplier.get();

                    if (weBegunTransaction) {
                        realm.commitTransaction();
                    }
                } catch (final RuntimeException e) {
                    if (weBegunTransaction) {
                        realm.cancelTransaction();
                    }
                    throw e;
                }
            } catch (final Throwable e) {
                if (weBegunTransaction) {
                    listener.onComplete(true);
                }
                throw e;
            }

            // Success is reported only after commit and only by the call that began the
            // transaction, so nested calls produce a single onStart and onComplete pair.
            if (weBegunTransaction) {
                listener.onComplete(false);
            }
        }

        return result;
    }

    @VisibleForTesting
    @NonNull
    RealmConfiguration getRealmConfiguration() {
        return realmConfiguration;
    }

    /**
     * Forwards each notification to every listener in turn; an exception from one listener stops
     * delivery to the rest.
     */
    private static final class CompositeListener implements Listener {

        @NonNull
        private final Set<Listener> listeners;

        private CompositeListener(@NonNull final Set<Listener> listeners) {
            this.listeners = listeners;
        }

        @Override
        public void onStart() {
            for (final Listener each : listeners) {
                each.onStart();
            }
        }

        @Override
        public void onComplete(final boolean canceled) {
            for (final Listener each : listeners) {
                each.onComplete(canceled);
            }
        }
    }
}
