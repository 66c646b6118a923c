/*
 * Contract for syncing with the server, yielding one SyncResult, and for pushing local changes.
 */
package com.lorvolor.dailyhoroscope.server;

import io.reactivex.Single;

import java.io.Serializable;
import java.util.Map;

public interface SoltetraApi {
    Single<SyncResult> sync(Map<String, ? extends Serializable> requestCustomQueryParams);

    void pushLocalChanges();
}
