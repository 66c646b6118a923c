/*
 * Buffers events from a topic and passes them to doOnNext on the main looper, but only while the
 * owner is resumed. Each event received by onEvent is queued, and one processEvents message is
 * posted for it. Each of those messages delivers at most one queued event, or requeues it if the
 * owner is paused. The lifecycle subscription in init toggles isPaused and, on resume, posts one
 * message for each event still waiting. When that stream completes or is disposed, the whole
 * consumer is disposed.
 */
package com.lorvolor.dailyhoroscope.oneoffevents

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

@SuppressLint("CheckResult")
internal class ScopedConsumer<TEvent : Any>(private val doOnNext: (TEvent) -> Unit,
                                             private val doOnError: (Throwable) -> Unit,
                                             source: OneOffEventTopic<TEvent>,
                                             owner: LifecycleOwner) : Disposable {

    /**
     * This queue is shared by the thread calling onEvent and the main thread, and both access it
     * under its own monitor.
     */
    private val pendingRequests = LinkedBlockingQueue<TEvent>()
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val resources: CompositeDisposable = CompositeDisposable(
        source.subscribe(this::onEvent, {
            log.warn("The impossible happened", it)
        }))
    /**
     * It starts as true, so nothing is delivered until the first Resume arrives.
     */
    private val isPaused = AtomicBoolean(true)

    init {
        val consumer = this
        resources.add(
            owner.toObservable()
                .distinctUntilChanged()
                .doOnDispose { consumer.dispose() }
                .doOnComplete { consumer.dispose() }
                .subscribe({ lifecycleEvent ->
                    when (lifecycleEvent) {
                        // This acts only on a paused-to-resumed change, so a repeated Resume posts
                        // nothing extra. With three events queued, it posts three messages, and
                        // each one delivers one event.
                        LifecycleOwnerEvents.Resume -> {
                            if (isPaused.compareAndSet(true, false)) {
                                consumer.request(consumer.pendingRequests.size)
                                log.debug("LifecycleOwner resumed")
                            }
                        }
                        // This only sets the flag, and messages already posted will requeue their
                        // event instead of delivering it.
                        LifecycleOwnerEvents.Pause -> {
                            if (isPaused.compareAndSet(false, true)) {
                                log.debug("LifecycleOwner paused")
                            }
                        }
                        else -> {
                        }
                    }
                }, {
                    log.warn("Fail in OneOffEvent", it)
                })
        )
    }

    /**
     * Clearing the queue first means that handler messages still pending will find nothing to
     * deliver.
     */
    override fun dispose() {
        pendingRequests.clear()
        resources.dispose()
    }

    override fun isDisposed() = resources.isDisposed

    fun onEvent(event: TEvent) {
        try {
            synchronized(pendingRequests) {
                pendingRequests.put(event)
            }
            // One message is posted for each received event, even if the event is later dropped as
            // a duplicate.
            request()
        } catch (ie: InterruptedException) {
            this.onError(ie)
        }

    }

    private fun onError(throwable: Throwable) {
        if (!isDisposed) {
            doOnError(throwable)
        } else {
            log.warn("Disposed consumer error", throwable)
        }
    }

    /**
     * A count of zero, such as a resume with an empty queue, posts nothing.
     */
    private fun request(count: Int = 1) {
        for (i in 0 until count) {
            handler.sendMessage(Message.obtain(handler, this::processEvents))
        }
    }

    private fun processEvents() {
        val events = ArrayList<TEvent>()
        synchronized(pendingRequests) {
            pendingRequests.drainTo(events)
            if (events.isNotEmpty()) {
                // Equal events are collapsed. For example, a queue of A, B, A yields next A and
                // remaining B, and the extra message finds an empty queue.
                val (next, remaining) = events.distinct().run { first() to drop(1) }
                // Here the event is dropped, while the remaining events are still requeued at the
                // end of the method.
                if (isDisposed) {
                    log.warn("Disposed consumer event: $next")
                } else if (isPaused.get()) {
                    // Offering next before the remaining events keeps the original order.
                    pendingRequests.offer(next)
                    log.debug("Delay event: $next")
                } else {
                    try {
                        log.debug("Process one off event: $next")
                        // This runs while the lock is held, so onEvent callers on other threads
                        // wait until the handler returns.
                        doOnNext(next)
                    } catch (e: Exception) {
                        this.onError(e)
                    }
                }
                remaining.forEach { pendingRequests.offer(it) }
            }
        }
    }
}
