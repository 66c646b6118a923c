package com.lorvolor.dailyhoroscope.server;

import com.lorvolor.dailyhoroscope.BaseEvent;

/**
 * Posted when a sync ends, with its result. The sync also passes its push-only flag, which no
 * subscriber reads.
 */
public final class SyncCompleteEvent extends BaseEvent {

    private final SyncResult result;

    SyncCompleteEvent(SyncResult result, boolean pushLocalChangesOnly) {
        this.result = result;
    }

    public SyncResult getResult() {
        return result;
    }
}
