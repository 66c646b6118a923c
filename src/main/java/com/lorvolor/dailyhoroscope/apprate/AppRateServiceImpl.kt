/*
 * Uploads locally stored app-rate facts to the server as a network job. composeNetworkJob launches
 * two independent collectors in the caller's scope: one for the user's rating, one for rate-app
 * offers. Each collector watches the DAO for an unsynced record, sends it through SoltetraApi,
 * then marks it synced. addOfferToRateApp only stores an offer locally; the second collector later
 * picks it up for upload.
 */
package com.lorvolor.dailyhoroscope.apprate

import com.bravovel.soltetra.server.AppRateEvent
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import com.bravovel.soltetra.server.SoltetraApi
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import mu.KotlinLogging

class AppRateServiceImpl(
    private val appRateDao: AppRateDao,
    private val soltetraApi: SoltetraApi
) : AppRateService, SuspendableNetworkJobSource {

    private val log = KotlinLogging.logger {}

    override suspend fun composeNetworkJob(coroutineScope: CoroutineScope) {
        // distinctUntilChanged drops repeated equal emissions, so an identical record is not
        // re-sent back to back; filterNotNull skips emissions where nothing is pending.
        appRateDao.observeUnSyncedRate()
            .distinctUntilChanged()
            .filterNotNull()
            .onEach { fact ->
                try {
                    log.info { "Sending Rate application" }
                    soltetraApi.rateApplication(AppRateEvent(fact.rateDate))
                    // Marking synced happens only after the API call returns normally; any thrown
                    // error skips it and is caught inside onEach, so the collector stays alive.
                    appRateDao.markRateSynced(fact.rateDate)
                } catch (th: CancellationException) {
                } catch (th: Throwable) {
                    log.warn(th) { "Error sync app rate facts" }
                }
            }
            .launchIn(coroutineScope)

        appRateDao.observeUnSyncedOfferToRateApp()
            .distinctUntilChanged()
            .filterNotNull()
            .onEach { fact ->
                try {
                    soltetraApi.appRateRequested(fact)
                    appRateDao.markOfferToRateAppSynced(fact)
                } catch (th: Throwable) {
                    log.warn(th) { "Error sync offer rate fact" }
                }
            }
            .launchIn(coroutineScope)
    }

    override suspend fun addOfferToRateApp(offerToRateApp: OfferToRateApp) {
        appRateDao.addOfferToRateApp(offerToRateApp)
    }
}
