/*
 * Binds SoltetraApi to MockSoltetraApi and builds a NetStateReceiver on top of it. It registers
 * that receiver with EventBus only if it is not registered yet, and returns an empty set.
 * SyncResultSetter lets a caller supply the Single<SyncResult> to return.
 */
package com.lorvolor.dailyhoroscope.server;

import android.app.Application;

import io.reactivex.Single;

import java.util.Collections;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public abstract class MockApiModule {

    abstract SoltetraApi soltetraApi(MockSoltetraApi soltetraApi);

    static NetStateReceiver netStateReceiver(Application app, SoltetraApi soltetraApi) {
        return new NetStateReceiver(app, soltetraApi);
    }

    static Set<Void> initEagerSinglenots(EventBus eventBus, NetStateReceiver netStateReceiver) {
        if(!eventBus.isRegistered(netStateReceiver)) {
            eventBus.register(netStateReceiver);
        }
        return Collections.emptySet();
    }

    public interface SyncResultSetter {
        void setReturnedResult(Single<SyncResult> returnedResult);
    }
}
