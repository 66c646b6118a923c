/*
 * Serves astrologers from the local database and refreshes it from the server. Each observeActual
 * call returns the DAO flow and starts a background fetch in the app scope. That fetch maps server
 * records to entities and replaces the stored list, so the flow emits again once the write
 * commits.
 */
package com.lorvolor.dailyhoroscope.more.astrologers

import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.server.NetworkStatus
import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.server.doWhenConnected
import com.lorvolor.dailyhoroscope.Person
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import mu.KotlinLogging

class AstrologerServiceImpl(
    private val astrologerDao: AstrologerDao,
    private val soltetraApi: SoltetraApi,
    private val networkStatus: Flow<NetworkStatus>,
    private val appScope: AppScope,
) : AstrologerService {

    private val log = KotlinLogging.logger {}

    override fun observeActual(): Flow<List<Astrologer>> {
        val flow = astrologerDao.observeActual()
        // Every call starts a refresh, so each new observer triggers a network fetch; a failure is
        // only logged, and the flow keeps showing the cached rows.
        updateAstrologers()
        return flow
    }

    private fun updateAstrologers() {
        appScope.launch {
            try {
                val astrologers = networkStatus.doWhenConnected {
                    soltetraApi.getAstrologers().map {
                        // A record with any hiddenDate becomes deleted = true, so it is stored but
                        // filtered out by observeActual.
                        Astrologer(
                            id = it.id,
                            person = Person(it.name, it.surname, it.photoId),
                            description = it.information,
                            deleted = it.hiddenDate != null,
                            rank = it.rank,
                            predictionsNumber = it.predictionsNumber,
                        )
                    }
                }
                astrologerDao.replace(astrologers)
            } catch (e: CancellationException) {
                log.info(e) { "Updating astrologers from server cancelled" }
            } catch (e: Exception) {
                log.error(e) { "Can't update astrologers from server" }
            }
        }
    }
}
