/*
 * Opens Realm for the rest of the app, with every entry point getting its instance from
 * syncGetRealmInstance. That method serialises opens per database path, and on a
 * RealmFileException it deletes the file and lock and opens again. executeInRealm runs code inside
 * the unit of work's doWork and closes the instance afterwards. findInRealm runs code on a
 * short-lived instance without doWork. The two observe methods keep an instance open on a handler
 * thread for as long as the returned Flowable is subscribed.
 */
package com.lorvolor.dailyhoroscope.realm;

import android.annotation.SuppressLint;

import com.google.common.base.Function;
import com.lorvolor.dailyhoroscope.Block;
import com.lorvolor.dailyhoroscope.server.MoreAndroidSchedulers;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import io.reactivex.Flowable;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.exceptions.RealmFileException;

import java.io.File;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class RealmTemplate {

    private final RealmUnitOfWork uow;

    public RealmTemplate(final RealmUnitOfWork uow) {
        this.uow = uow;
    }

    public void executeInRealm(final Block<Realm> code) {
        // Adapts the Block to a Function, so both overloads share the doWork path.
        executeInRealm(Block.toFunction(code));
    }

    public <T> T executeInRealm(final Function<Realm, T> code) {
        // The Realm is opened inside doWork and closed by try-with-resources before doWork
        // returns. Realm objects read here are therefore no longer usable once code returns.
        return uow.doWork(() -> {
            try (final Realm realm = syncGetRealmInstance(uow.getRealmConfiguration())) {
                return code.apply(realm);
            }
        });
    }

    public <T> T findInRealm(final Function<Realm, T> code) {
        // This path bypasses doWork. The instance closes as soon as code returns, so the result
        // should be a plain value, such as the Boolean that isAppClicked computes.
        try (final Realm realm = syncGetRealmInstance(uow.getRealmConfiguration())) {
            return code.apply(realm);
        }
    }


    public <T extends RealmObject> Flowable<T> observeObject(final Function<Realm, ? extends T> func) {
        return Flowable.just(uow.getRealmConfiguration())
                .subscribeOn(MoreAndroidSchedulers.handlerThread())
                .observeOn(MoreAndroidSchedulers.handlerThread())
                .switchMap(configuration -> {
                    // The instance is opened on the handler thread, which supplies the looper
                    // Realm change notifications need. doFinally closes it when the stream ends or
                    // is cancelled, and unsubscribeOn keeps that close on the same thread.
                    final Realm realm = syncGetRealmInstance(configuration);
                    // Objects not yet loaded or no longer valid are filtered out, so subscribers
                    // see only usable objects.
                    return func.apply(realm).<T>asFlowable()
                            .filter(object -> object.isLoaded() && object.isValid())
                            .doFinally(realm::close)
                            .unsubscribeOn(MoreAndroidSchedulers.handlerThread());
                });
    }

    public <T> Flowable<? extends List<T>> observeFindAllQuery(final Function<Realm, RealmQuery<T>> func) {
        return Flowable.just(uow.getRealmConfiguration())
                .subscribeOn(MoreAndroidSchedulers.handlerThread())
                .observeOn(MoreAndroidSchedulers.handlerThread())
                .switchMap(configuration -> {
                    // The instance is opened and, through doFinally and unsubscribeOn, closed on
                    // the handler thread, because a Realm instance belongs to the thread that
                    // opened it.
                    final Realm realm = syncGetRealmInstance(configuration);
                    // findAllAsync runs the query in the background, and its first emission can be
                    // unloaded. The filter drops it, so the first value seen is the loaded list,
                    // possibly empty.
                    return func.apply(realm).findAllAsync().asFlowable()
                            .filter(results -> results.isLoaded() && results.isValid())
                            .doFinally(realm::close)
                            .unsubscribeOn(MoreAndroidSchedulers.handlerThread());
                });
    }

    // On a broken realm file, drops the lock file and the database, then opens it again
    @SuppressLint("CheckResult")
    @SuppressFBWarnings({"RV_RETURN_VALUE_IGNORED", "PATH_TRAVERSAL_IN"})
    private Realm syncGetRealmInstance(final RealmConfiguration conf) {
        // The lock is per file path, so two threads opening the same file wait for each other
        // while different files can open in parallel.
        synchronized (mutexForConf(conf)) {
            try {
                return Realm.getInstance(conf);
            } catch (final RealmFileException e) {
                try {
                    // The lock file goes first, then the database itself, so all stored data is
                    // lost. Failures in this cleanup are ignored so the second getInstance still
                    // runs. If that also fails, its exception reaches the caller.
                    final File dbLock = new File(conf.getRealmDirectory(), conf.getRealmFileName() + ".lock");
                    dbLock.delete();

                    Realm.deleteRealm(conf);
                } catch (RuntimeException ignore) {
                }

                return Realm.getInstance(conf);
            }
        }
    }

    /**
     * The arguments are an initial capacity of 4, a load factor of 1 and a concurrency level of 4.
     * Entries are never removed, so each path keeps its mutex for the life of the process.
     */
    private static final ConcurrentMap<String, Object> PATH_TO_MUTEX = new ConcurrentHashMap<>(4, 1, 4);

    private static Object mutexForConf(final RealmConfiguration conf) {
        final Object newMutex = new Object();
        final String path = conf.getPath();

        // putIfAbsent makes concurrent first calls for a path agree on one mutex: the caller that
        // loses the race gets the stored mutex back and discards its own.
        final Object mutex = PATH_TO_MUTEX.putIfAbsent(path, newMutex);
        return mutex != null ? mutex : newMutex;
    }
}
