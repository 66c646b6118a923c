package com.lorvolor.dailyhoroscope.server;

import com.lorvolor.dailyhoroscope.BaseEvent;

/** Posted when a sync ends, with its result; quiet when it only pushed local changes. */
public final class SyncCompleteEvent extends BaseEvent {

    private final SyncResult result;
    private final boolean quiet;

    SyncCompleteEvent(SyncResult result, boolean quiet) {
        this.result = result;
        this.quiet = quiet;
    }

    public SyncResult getResult() {
        return result;
    }

    public boolean isQuiet() {
        return quiet;
    }
}
