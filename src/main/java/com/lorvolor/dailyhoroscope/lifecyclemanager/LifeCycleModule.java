/*
 * Provides one LifecycleManager, a LifecycleManagerImp built from the Application and the Events
 * bus, scoped as a singleton in the Dagger graph.
 */
package com.lorvolor.dailyhoroscope.lifecyclemanager;

import android.app.Application;

import com.lorvolor.dailyhoroscope.Events;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class LifeCycleModule {
    @Provides
    @Singleton
    LifecycleManager manager(Application application, Events eventBus) {
        return new LifecycleManagerImp(application, eventBus);
    }
}
