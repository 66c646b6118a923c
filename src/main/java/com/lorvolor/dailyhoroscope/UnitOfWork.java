package com.lorvolor.dailyhoroscope;

import com.google.common.base.Supplier;

/**
 * Runs a piece of work as a unit, notifying listeners when it starts and completes.
 */
public interface UnitOfWork {

    /**
     * Basic listener.
     */
    interface Listener {

        /**
         * Before the work starts.
         */
        void onStart();

        /**
         * Called when the work is done.
         * @param cancelled Whether the unit of work was cancelled.
         */
        void onComplete(boolean cancelled);
    }

    /**
     * Perform work and return the result.
     *
     * @param callable Code to run inside the UoW
     * @param <T>      Return type of the UoW
     * @return The result of the unit of work
     */
    <T> T doWork(Supplier<T> callable);

    /**
     * Perform work and return nothing.
     *
     * @param runnable Code to run inside the UoW
     */
    void doWork(Runnable runnable);
}
