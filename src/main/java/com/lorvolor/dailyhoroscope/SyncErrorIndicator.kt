package com.lorvolor.dailyhoroscope

import android.annotation.SuppressLint
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bravovel.soltetra.server.FailedNetworkJobRepeater
import com.google.android.material.snackbar.Snackbar
import com.lorvolor.dailyhoroscope.view.applySoltetraStyle
import com.lorvolor.dailyhoroscope.visualstatus.AstrologerVisualStatus
import com.lorvolor.dailyhoroscope.visualstatus.VisualStatus
import com.lorvolor.dailyhoroscope.visualstatus.VisualStatusManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import mu.KotlinLogging
import splitties.init.appCtx

private const val MAX_VISUAL_STATUS_DELAY = 2_000L
private const val MIN_VISUAL_STATUS_DELAY = 200L

class SyncErrorIndicator(private val visualStatusManager: VisualStatusManager<AstrologerVisualStatus>,
                         val failedNetworkJobRepeater: FailedNetworkJobRepeater) : DefaultLifecycleObserver {
    private val log = KotlinLogging.logger {}

    private var subscribe: Disposable? = null
    private var snackbar: Snackbar? = null
    var snackBarFactory: SnackBarFactory? = null

    @SuppressLint("RxDefaultScheduler")
    override fun onStart(owner: LifecycleOwner) {
        subscribe?.dispose()

        subscribe = visualStatusManager
            .observeVisualStatus()
            .startWith(visualStatusManager.defaultStatus)
            .map { visualStatus -> Pair(visualStatus, System.currentTimeMillis()) }
            .buffer(2, 1)
            .debounce { pairs ->
                val previousVisualStatus = pairs[0]
                val currentVisualStatus = pairs[1]

                val isErrorCouldClose = currentVisualStatus.first == visualStatusManager.defaultStatus

                // Returning to the default status waits so that a short-lived status doesn't flicker
                val delayTime = if (isErrorCouldClose) {
                    maxOf(
                        MAX_VISUAL_STATUS_DELAY - (currentVisualStatus.second - previousVisualStatus.second),
                        MIN_VISUAL_STATUS_DELAY
                    )
                } else {
                    MIN_VISUAL_STATUS_DELAY
                }

                Observable.empty<Any>()
                    .delay(delayTime, TimeUnit.MILLISECONDS)
            }
            .map { pairs -> pairs[1].first }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ status ->
                if (status is VisualStatus) {
                    if (status.isError) {
                        snackbar = snackBarFactory
                            ?.makeSnackBar(appCtx.getResources().getText(
                                if (status == AstrologerVisualStatus.NO_INTERNET)
                                    R.string.no_inet_connection
                                else
                                    R.string.no_server_connection
                            ), Snackbar.LENGTH_INDEFINITE)
                            ?.also {
                                if (status == AstrologerVisualStatus.SERVICE_UNAVAILABLE) {
                                   it.applySoltetraStyle()
                                } else {
                                   it.applySoltetraStyle {
                                       failedNetworkJobRepeater.repeat()
                                   }
                                }
                                it.show()
                            }
                    } else {
                        snackbar?.let {
                            it.dismiss()
                        }
                        snackbar = null
                    }
                }
            }, { throwable ->
                log.error(throwable) { "Fail change action bar visual status" }
            })
    }

    override fun onStop(owner: LifecycleOwner) {
        subscribe?.dispose()
    }
}
