/*
 * Bridges a Lifecycle to an Rx emitter by turning each start, resume, pause and stop callback into
 * a LifecycleOwnerEvents value. Every callback first checks that the emitter is still live. On
 * destroy it completes the stream, which makes ScopedConsumer dispose itself, and then detaches
 * from the lifecycle.
 */
package com.lorvolor.dailyhoroscope.oneoffevents

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.ObservableEmitter

internal class LifecycleOwnerObserver(
    private val emitter: ObservableEmitter<LifecycleOwnerEvents>,
    private val lifecycleOwner: LifecycleOwner
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        if (!emitter.isDisposed) {
            emitter.onNext(LifecycleOwnerEvents.Start)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        if (!emitter.isDisposed) {
            emitter.onNext(LifecycleOwnerEvents.Resume)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        if (!emitter.isDisposed) {
            emitter.onNext(LifecycleOwnerEvents.Pause)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        if (!emitter.isDisposed) {
            emitter.onNext(LifecycleOwnerEvents.Stop)
        }
    }

    /**
     * Create has no event of its own, and destroy ends the stream instead of emitting a value.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        if (!emitter.isDisposed) {
            emitter.onComplete()
        }
        // This runs even when the emitter was already disposed, so the observer always detaches
        // once the owner is destroyed.
        lifecycleOwner.lifecycle.removeObserver(this)
    }
}
