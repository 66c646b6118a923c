/*
 * A minimal publish/subscribe contract where send pushes an event to current subscribers.
 */
package com.lorvolor.dailyhoroscope.oneoffevents

import io.reactivex.disposables.Disposable

interface OneOffEventTopic<TEvent> {
    fun subscribe(onNext: (TEvent) -> Unit, onError: (Throwable) -> Unit): Disposable

    fun send(event: TEvent)
}
