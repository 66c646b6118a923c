/*
 * Starts and stops the app's tracking of activity lifecycle callbacks.
 */
package com.lorvolor.dailyhoroscope.lifecyclemanager;

public interface LifecycleManager {
    void startListening();

    void stopListening();
}
