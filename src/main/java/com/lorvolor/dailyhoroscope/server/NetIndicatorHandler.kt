/*
 * Shows the action_loading menu item while the latest visual status is in progress. onStart
 * subscribes to the VisualStatusManager stream and onStop disposes it. Each status is paired with
 * its predecessor and debounced: a return to the default status waits until about two seconds
 * after the previous change, other statuses 0.2 seconds, and a newer status cancels a pending one.
 */
package com.lorvolor.dailyhoroscope.server

import android.annotation.SuppressLint
import android.view.Menu
import androidx.lifecycle.LifecycleOwner
import com.lorvolor.dailyhoroscope.R
import com.lorvolor.dailyhoroscope.visualstatus.AstrologerVisualStatus
import com.lorvolor.dailyhoroscope.visualstatus.VisualStatus
import com.lorvolor.dailyhoroscope.visualstatus.VisualStatusManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import mu.KotlinLogging
import java.util.concurrent.TimeUnit
import kotlin.math.max

// 2 sec - upper bound of the delay before the default visual status is applied
private const val MAX_VISUAL_STATUS_DELAY = 2000L

// 0.2 sec - lower bound of the delay before a visual status is applied
private const val MIN_VISUAL_STATUS_DELAY = 200L

class NetIndicatorHandler(
    menu: Menu?,
    private val visualStatusManager: VisualStatusManager<AstrologerVisualStatus>
) :
    IndicatorHandler {
    private var menu: Menu? = menu

    private val log = KotlinLogging.logger {}

    private var subscribe: Disposable? = null

    @SuppressLint("RxLeakedSubscription", "RxSubscribeOnError")
    override fun setMenu(menu: Menu) {
        this.menu = menu
        // last waits for the stream to complete, then applies its final item, or IDLE if nothing
        // was emitted.
        visualStatusManager.observeVisualStatus()
            .last(AstrologerVisualStatus.IDLE)
            .subscribe {
                log.debug { "setMenu visual status $it" }
                menu.findItem(R.id.action_loading)?.let { item ->
                    item.isVisible = it is VisualStatus && it.isInProgress
                }
            }
    }

    @SuppressLint("RxDefaultScheduler")
    override fun onStart(owner: LifecycleOwner) {
        // Keeps a repeated start from leaving two pipelines updating the menu.
        subscribe?.dispose()

        subscribe = visualStatusManager.observeVisualStatus()
            .startWith(visualStatusManager.defaultStatus)
            .map {
                it to System.currentTimeMillis()
            }
            .buffer(2, 1)
            .debounce {
                val (_, prevTime) = it[0]
                val (currentStatus, currentTime) = it[1]
                // For a default status 500 ms after the previous one: max(2000 - 500, 200) = 1500
                // ms; after 2500 ms the floor gives 200 ms.
                val delay = when (currentStatus) {
                    visualStatusManager.defaultStatus ->
                        max(
                            MAX_VISUAL_STATUS_DELAY - (currentTime - prevTime),
                            MIN_VISUAL_STATUS_DELAY
                        )

                    else -> MIN_VISUAL_STATUS_DELAY
                }
                // The delayed empty observable acts as the debounce timer; a window arriving
                // before it fires replaces this one.
                Observable.empty<Any>().delay(delay, TimeUnit.MILLISECONDS)
            }
            .map {
                it[1].first
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                log.debug { "visual status $it" }
                menu?.findItem(R.id.action_loading)?.let { item ->
                    item.isVisible = it is VisualStatus && it.isInProgress
                }
            }) {
                log.error(it) { "Fail change action bar visual status" }
            }
    }

    override fun onStop(owner: LifecycleOwner) {
        subscribe?.dispose()
    }

}
