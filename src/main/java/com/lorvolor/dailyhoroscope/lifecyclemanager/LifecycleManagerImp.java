/*
 * Keeps a list of lifecycle callback handlers, holding one BackgroundManager with its own
 * single-thread scheduler, and attaches them to an ActivityLifecycleWatcher on the Application.
 * startListening resets the watcher and then registers each handler in list order; stopListening
 * only resets it.
 */
package com.lorvolor.dailyhoroscope.lifecyclemanager;

import android.app.Application;

import com.lorvolor.dailyhoroscope.Events;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

class LifecycleManagerImp implements LifecycleManager {

    private final List<ActivityLifecycleWatcher.Callbacks> managers = new ArrayList<>();
    private final ActivityLifecycleWatcher activityLifecycleWatcher;

    LifecycleManagerImp(Application application, Events eventBus) {
        activityLifecycleWatcher = new ActivityLifecycleWatcher(application);
        managers.add(new BackgroundManager(Executors.newScheduledThreadPool(1), eventBus));
    }

    @Override
    public void startListening() {
        activityLifecycleWatcher.resetCallbacks();
        for (ActivityLifecycleWatcher.Callbacks manager : managers) {
            activityLifecycleWatcher.registerCallbacks(manager);
        }
    }

    @Override
    public void stopListening() {
        activityLifecycleWatcher.resetCallbacks();
    }
}
