package com.lorvolor.dailyhoroscope.oneoffevents

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.subjects.PublishSubject
import mu.KotlinLogging

internal val log = KotlinLogging.logger {}

/**
 * PublishSubject keeps nothing. An event sent while no one is subscribed is lost, and a late
 * subscriber sees only later events.
 */
fun <TEvent : Any> rxTopic(): OneOffEventTopic<TEvent> {
    return object : OneOffEventTopic<TEvent> {
        private val topic = PublishSubject.create<TEvent>()

        override fun subscribe(onNext: (TEvent) -> Unit, onError: (Throwable) -> Unit): Disposable {
            return topic.subscribe({ event -> onNext(event) }, { throwable -> onError(throwable) })
        }

        override fun send(event: TEvent) {
            topic.onNext(event)
        }
    }
}

/**
 * Subscribes to the OneOffEventTopic scoped by fragment lifecycle. The event processor will receive the event only
 * when the fragment view is in Resumed state. Otherwise the processor will be paused and the events will be saved
 * until the fragment is resumed. Then the saved events will be emitted in order.
 *
 * When the fragment view is in Destroyed state the subscription will be disposed automatically, and no more events
 * will be propagated.
 *
 * @receiver Fragment to subscribe on the topic.
 * @param source Event topic.
 * @param onError Event error handler.
 * @param onEvent Event processor.
 * @see Lifecycle
 */
fun <TEvent : Any> Fragment.subscribeOn(
    source: OneOffEventTopic<TEvent>, onError: (Throwable) -> Unit = { throw OnErrorNotImplementedException(it) },
    onEvent: (TEvent) -> Unit) {
    (this.viewLifecycleOwnerLiveData.value ?: this).subscribeOn(source, onError, onEvent)
}

/**
 * Subscribes to the OneOffEventTopic scoped by any LifecycleOwner. The event processor will receive the event only
 * when the owner is in Resumed state. Otherwise the processor will be paused and the events will be saved until the
 * owner is resumed. Then the saved events will be emitted in order.
 *
 * When the owner is in Destroyed state the subscription will be disposed automatically, and no more events
 * will be propagated.
 *
 * @receiver LifecycleOwner to subscribe on the topic.
 * @param source Event topic.
 * @param onError Event error handler.
 * @param onEvent Event processor.
 * @see Lifecycle
 */
private fun <TEvent : Any> LifecycleOwner.subscribeOn(
    source: OneOffEventTopic<TEvent>,
    onError: (Throwable) -> Unit = { t: Throwable -> log.warn("Exception thrown in one off event handler", t) },
    onEvent: (TEvent) -> Unit) {
    // The consumer is not stored here. Its subscriptions hold it, and it disposes itself when the
    // owner's lifecycle completes on destroy.
    ScopedConsumer(onEvent, onError, source, this)
}

@SuppressLint("CheckResult")
internal fun LifecycleOwner.toObservable(): Observable<LifecycleOwnerEvents> {
    // Each subscriber registers its own observer. Catch-up events come first, so a subscriber
    // joining in RESUMED still sees Start then Resume. CREATED or earlier emits nothing.
    return Observable.create<LifecycleOwnerEvents> { emitter ->
        if (lifecycle.currentState == Lifecycle.State.STARTED && !emitter.isDisposed) {
            emitter.onNext(LifecycleOwnerEvents.Start)
        }
        if (lifecycle.currentState == Lifecycle.State.RESUMED && !emitter.isDisposed) {
            emitter.onNext(LifecycleOwnerEvents.Start)
            emitter.onNext(LifecycleOwnerEvents.Resume)
        }
        // The observer removes itself only on destroy. Until then, once the emitter is disposed
        // its callbacks do nothing.
        lifecycle.addObserver(LifecycleOwnerObserver(emitter, this))
    }
}
