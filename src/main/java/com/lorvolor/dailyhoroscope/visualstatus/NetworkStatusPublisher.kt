/*
 * Turns network availability into the NO_INTERNET status of a shared status manager once a
 * lifecycle owner starts. On the first onStart it subscribes to the network status stream. It
 * activates NO_INTERNET when the status leaves AVAILABLE and deactivates it when the status
 * returns.
 */
package com.lorvolor.dailyhoroscope.visualstatus

import android.annotation.SuppressLint
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bravovel.soltetra.server.NetworkStatus
import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicBoolean

class NetworkStatusPublisher(
    private val networkStatusObservable: Observable<NetworkStatus>,
    private val statusManager: VisualStatusManager<AstrologerVisualStatus>,
) : DefaultLifecycleObserver {
    private val started = AtomicBoolean()

    @SuppressLint("RxLeakedSubscription", "RxSubscribeOnError")
    override fun onStart(owner: LifecycleOwner) {
        // Only the first onStart subscribes, and later starts keep that first subscription.
        if (started.compareAndSet(false, true)) {
                // Leading AVAILABLE values are skipped, so nothing is deactivated before the first
                // outage. The distinct check treats all non-AVAILABLE values as one state:
                // AVAILABLE, X, Y, AVAILABLE yields X, then AVAILABLE.
                networkStatusObservable
                    .skipWhile { it == NetworkStatus.AVAILABLE }
                    .distinctUntilChanged { old, new -> (old == NetworkStatus.AVAILABLE) == (new == NetworkStatus.AVAILABLE) }
                    .subscribe { networkStatus ->
                        if (networkStatus == NetworkStatus.AVAILABLE) {
                            statusManager.deactivate(AstrologerVisualStatus.NO_INTERNET)
                        } else {
                            statusManager.activate(AstrologerVisualStatus.NO_INTERNET)
                        }
                    }
        }
    }
}
