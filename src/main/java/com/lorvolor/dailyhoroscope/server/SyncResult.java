package com.lorvolor.dailyhoroscope.server;

/** Outcome of one sync: done, no network, or another failure. */
public enum SyncResult {
    OK, NO_INET, ERROR
}
