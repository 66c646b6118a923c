/*
 * Turns a stream of API exchange events into on-screen status flags. The stream is subscribed
 * once, on the first lifecycle start. Only calls listed in visualisedMethods count. A started call
 * raises UPDATING, and any completion lowers it. A server error also raises NO_SERVER_CONNECTION
 * through a timer, which lowers it when the timer ends or when a later completed exchange cancels
 * it.
 */
package com.lorvolor.dailyhoroscope.visualstatus

import android.annotation.SuppressLint
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bravovel.soltetra.server.SoltetraApi
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KFunction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.rx2.asObservable
import mu.KotlinLogging

class ApiStatusPublisher constructor(
    private val apiExchangeFlow: Flow<SoltetraApi.ExchangeStatus?>,
    private val statusManager: VisualStatusManager<AstrologerVisualStatus>,
) : DefaultLifecycleObserver {

    /**
     * Set on the first onStart and never reset here, so later starts of the owner do not add more
     * subscriptions to the flow.
     */
    private val started = AtomicBoolean()
    private val log = KotlinLogging.logger { }

    @SuppressLint(
        "RxLeakedSubscription",
        "RxSubscribeOnError"
    )
    override fun onStart(owner: LifecycleOwner) {
        // compareAndSet lets only one caller through, even when starts happen on several threads
        // at once.
        if (started.compareAndSet(false, true)) {
            // Holds only the pending NO_SERVER_CONNECTION timers, so clearing it leaves the flow
            // subscription running.
            val disposable = CompositeDisposable()
            apiExchangeFlow
                .filterNotNull()
                .asObservable()
                .subscribe { exchangeStatus: SoltetraApi.ExchangeStatus ->
                    if (exchangeStatus.apiMethod in visualisedMethods) {
                        // Events for calls outside visualisedMethods are dropped before logging,
                        // so they neither log nor change any status.
                        log.debug { "exchangeStatus = $exchangeStatus" }
                        if (exchangeStatus is SoltetraApi.ExchangeStatus.Started) {
                            statusManager.activate(AstrologerVisualStatus.UPDATING)
                        } else if (exchangeStatus is SoltetraApi.ExchangeStatus.Completed.ServerError) {
                            // This branch is tested ahead of the plain Completed branch, so a
                            // server error starts a timer and never reaches the clear() below.
                            statusManager.deactivate(AstrologerVisualStatus.UPDATING)
                            // show "no server connection" for a minute, or until the next completed exchange
                            disposable.add(
                                Observable.timer(NO_SERVER_CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
                                    .doOnSubscribe { statusManager.activate(AstrologerVisualStatus.NO_SERVER_CONNECTION) }
                                    .doFinally { statusManager.deactivate(AstrologerVisualStatus.NO_SERVER_CONNECTION) }
                                    .subscribe()
                            )
                        } else if (exchangeStatus is SoltetraApi.ExchangeStatus.Completed) {
                            // Covers every completion that is not a server error.
                            statusManager.deactivate(AstrologerVisualStatus.UPDATING)
                            // Disposing the timers runs their doFinally, which lowers
                            // NO_SERVER_CONNECTION before the timeout ends.
                            disposable.clear()
                        }
                    }
                }
        }
    }

    /**
     * Checked by KFunction equality against each event's apiMethod.
     */
    private val visualisedMethods: Set<KFunction<Any>> = setOf(
        SoltetraApi::pullChanges,
        SoltetraApi::consumeContent,
        SoltetraApi::updateDevice,
        SoltetraApi::askQuestion,
        SoltetraApi::completeQuestion,
        SoltetraApi::uploadPurchase,
        SoltetraApi::uploadHistoricalPurchases,
        SoltetraApi::postRectificationAnswers,
        SoltetraApi::getRectificationData,
        SoltetraApi::updateCustomerProfile,
        SoltetraApi::updateCustomerPreferences,
        SoltetraApi::getAstrologers,
        SoltetraApi::addContentToFavorite,
        SoltetraApi::deleteContentFromFavorite,
        SoltetraApi::consumeBirthChartReading,
        SoltetraApi::likeBirthChartReading,
        SoltetraApi::removeLikeBirthChartReading,
        SoltetraApi::shareBirthChartReading,
        SoltetraApi::appRateRequested,
        SoltetraApi::rateApplication,
        SoltetraApi::updateCustomerUniqueIdentifiers,
        SoltetraApi::scoreMessage,
        SoltetraApi::readMessages,
        SoltetraApi::uploadPhoto,
        SoltetraApi::readPurchaseOffers,
        SoltetraApi::supportRequest,
        SoltetraApi::deleteProfile,
    )
}
