/*
 * Supplies one shared RxJava Scheduler backed by a background HandlerThread's Looper, which is
 * created and started lazily on the first handlerThread() call.
 */
package com.lorvolor.dailyhoroscope.server;

import android.os.HandlerThread;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class MoreAndroidSchedulers {
    private MoreAndroidSchedulers() {
    }

    public static Scheduler handlerThread() {
        return HandlerThreadSchedulerHolder.INSTANCE;
    }

    private static final class HandlerThreadSchedulerHolder {
        /**
         * JVM class initialization runs once, so concurrent callers share one thread and one
         * scheduler.
         */
        static final Scheduler INSTANCE = from();

        private static Scheduler from() {
            HandlerThread thread = new HandlerThread("RxAndroidHandlerThread");
            if(!thread.isAlive()) {
                thread.start();
            }

            return AndroidSchedulers.from(thread.getLooper());
        }
    }
}
