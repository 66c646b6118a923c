/*
 * Tracks which activity lifecycle callbacks it registered on the application, so that
 * resetCallbacks removes exactly those and no others.
 */
package com.lorvolor.dailyhoroscope.lifecyclemanager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers Callbacks on the application; resetCallbacks unregisters all registered ones.
 */
class ActivityLifecycleWatcher {
    private final Application application;
    /**
     * Mirrors every registration made through this class, in order. A callback registered twice
     * appears twice, and resetCallbacks then unregisters it twice.
     */
    private final List<Callbacks> registered = new ArrayList<>();

    ActivityLifecycleWatcher(Application application) {
        this.application = application;
    }

    void registerCallbacks(Callbacks callbacks) {
        application.registerActivityLifecycleCallbacks(callbacks);
        registered.add(callbacks);
    }

    void resetCallbacks() {
        for (Callbacks callbacks : registered) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
        }
        // Cleared after unregistering so a later reset does not unregister the same callbacks
        // again, and new ones start a fresh list.
        registered.clear();
    }

    /** Lifecycle callbacks that do nothing unless overridden. */
    abstract static class Callbacks implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
        @Override public void onActivityStarted(Activity activity) {}
        @Override public void onActivityResumed(Activity activity) {}
        @Override public void onActivityPaused(Activity activity) {}
        @Override public void onActivityStopped(Activity activity) {}
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        @Override public void onActivityDestroyed(Activity activity) {}
    }
}
