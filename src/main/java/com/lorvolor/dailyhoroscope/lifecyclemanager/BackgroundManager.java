/*
 * Turns activity start and stop callbacks into app foreground and background events on Events. A
 * started-activity count and a pending delayed task held in backgroundFutureRef decide which event
 * fires; both callbacks and the task touch that reference, and its check-and-clear steps run under
 * a lock on it.
 */
package com.lorvolor.dailyhoroscope.lifecyclemanager;

import android.app.Activity;

import com.lorvolor.dailyhoroscope.AppBackgroundEvent;
import com.lorvolor.dailyhoroscope.AppForegroundEvent;
import com.lorvolor.dailyhoroscope.Events;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import timber.log.Timber;

/**
 * Counts started activities. Background is posted only after the count has stayed at zero for
 * BACKGROUND_DELAY_MS. A quick switch between activities that briefly drops the count to zero
 * therefore posts neither event.
 */
class BackgroundManager extends ActivityLifecycleWatcher.Callbacks {
    // Delay in milliseconds
    private static final int BACKGROUND_DELAY_MS = 3000;
    private final ScheduledExecutorService executorService;
    private final Events eventBus;
    /**
     * Non-null only while a background task is pending; whichever side clears it under the lock
     * decides the outcome.
     */
    private final AtomicReference<ScheduledFuture<?>> backgroundFutureRef = new AtomicReference<>();
    private final AtomicInteger activitiesCount = new AtomicInteger(0);

    BackgroundManager(ScheduledExecutorService executorService, Events eventBus) {
        this.executorService = executorService;
        this.eventBus = eventBus;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Example: A stops, count 1 to 0, task scheduled; B starts within 3 s, count 0 to 1 finds
        // the task and cancels it, so no event. On first launch nothing is pending and foreground
        // is posted.
        if (activitiesCount.incrementAndGet() == 1) {
            synchronized (backgroundFutureRef) {
                ScheduledFuture<?> backgroundWait = backgroundFutureRef.getAndSet(null);
                if (backgroundWait == null) {
                    eventBus.post(new AppForegroundEvent());
                    Timber.d("Go to foreground! Send event!");
                } else {
                    backgroundWait.cancel(false);
                }
            }

        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activitiesCount.decrementAndGet() == 0) {
            try {
                // Stores the new future only when none is pending; a rejected schedule is logged
                // and no background event follows.
                backgroundFutureRef.compareAndSet(null,
                        executorService.schedule(() -> {
                            synchronized (backgroundFutureRef) {
                                // cancel(false) cannot stop a task already waiting for this lock,
                                // so a cleared reference means the app returned and the task
                                // exits.
                                if (backgroundFutureRef.getAndSet(null) == null) {
                                    return;
                                }
                                eventBus.post(new AppBackgroundEvent());
                                Timber.d("Go to background! Send event!");
                            }
                        }, BACKGROUND_DELAY_MS, TimeUnit.MILLISECONDS)
                );

            } catch (RejectedExecutionException ex) {
                Timber.d(ex, "Failed to schedule background detector");
            }
        }
    }
}
