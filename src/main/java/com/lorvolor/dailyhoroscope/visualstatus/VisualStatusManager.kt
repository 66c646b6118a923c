/*
 * Contract for activating and deactivating enum statuses, for observing statuses as an Observable,
 * and for a default status.
 */
package com.lorvolor.dailyhoroscope.visualstatus

import io.reactivex.Observable

interface VisualStatusManager<T> where T : Enum<T>, T : VisualStatus {
    val defaultStatus: T

    fun observeVisualStatus(): Observable<T>

    fun activate(status: T)

    fun deactivate(status: T)
}
