/*
 * Stores each share locally as an unsynced fact, and a separate flow uploads unsynced facts to the
 * API and marks each synced on success. composeNetworkJob must be called to start that upload loop
 * in the given scope; shareContent only writes to the database.
 */
package com.bravovel.soltetra.freecontent

import com.bravovel.soltetra.server.ContentId
import com.bravovel.soltetra.server.ShareContentEvent
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import com.bravovel.soltetra.server.SoltetraApi

import java.time.Instant

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import mu.KotlinLogging

class SharingServiceImpl(private val soltetraApi: SoltetraApi, private val sharingDao: SharingDao) :
    SharingService, SuspendableNetworkJobSource {
    private val log = KotlinLogging.logger {}

    /**
     * Returns right after launching; collection runs in coroutineScope until that scope is
     * cancelled.
     */
    override suspend fun composeNetworkJob(coroutineScope: CoroutineScope) {
        // Holds the fact whose upload last failed: if the DAO re-emits that same fact A, old ==
        // new but new == lastFailedFact, so distinctUntilChanged lets A through and it is retried.
        var lastFailedFact: ContentShareFact? = null
        sharingDao.observeUnSyncedContentShareFacts()
            .distinctUntilChanged { old, new -> old == new && new != lastFailedFact }
            .filterNotNull()
            .onEach {
                try {
                    soltetraApi.shareContent(
                        ShareContentEvent(
                            sharingType = it.sharingType,
                            contentId = it.contentId,
                        )
                    )
                    sharingDao.markContentShareFactSynced(it.date, it.contentId)
                    // Cleared after success so an identical later emission is dropped as a
                    // duplicate again.
                    lastFailedFact = null
                } catch (t: Throwable) {
                    // Failures are logged, not rethrown, so the collecting flow keeps running.
                    lastFailedFact = it
                    log.warn(t) { "Fail to send share Content fact $it" }
                }
            }
            .launchIn(coroutineScope)
    }

    override suspend fun shareContent(sharingType: String, contentId: ContentId) {
        val date = Instant.now()
        sharingDao.saveSharing(
            ContentShareFact(
                date = date,
                sharingType = sharingType,
                contentId = contentId,
                synced = false,
            )
        )
    }

    override suspend fun getLastSharingDate(): Instant? =
        sharingDao.getLastSharing()?.date
}
