/*
 * Keeps the locally stored banners in line with the server and reports banner redirects back to
 * it. consume replaces the stored set with the banners carried in a Changes update.
 * composeNetworkJob watches the DAO for redirected banners and sends each one through SoltetraApi,
 * then marks it synced. consumeBanner writes a redirect time to the DAO, and observeBanners
 * exposes the DAO's current banners.
 */
package com.lorvolor.dailyhoroscope.banner

import com.bravovel.soltetra.server.Changes
import com.bravovel.soltetra.server.ChangesListener
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import com.bravovel.soltetra.server.SoltetraApi
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import mu.KotlinLogging
import kotlin.coroutines.CoroutineContext

class BannerServiceImpl(
    private val bannerDao: BannerDao,
    private val soltetraApi: SoltetraApi
) : BannerService, ChangesListener, SuspendableNetworkJobSource {

    private val log = KotlinLogging.logger { }

    override suspend fun composeNetworkJob(coroutineScope: CoroutineScope) {
        // launchIn starts the collection in coroutineScope, so this method returns at once and the
        // collection ends when that scope is cancelled. distinctUntilChanged drops an emission
        // equal to the one before it, so the same banner is not sent twice in a row.
        bannerDao.observeRedirectBanners()
            .distinctUntilChanged()
            .filterNotNull()
            .onEach { banner ->
                try {
                    log.debug { "Redirect banner ${banner.id}" }
                    soltetraApi.redirectBanner(
                        com.bravovel.soltetra.server.RedirectBanner(
                            id = banner.id,
                            redirectDate = banner.redirectDate
                        )
                    )
                    // Marking happens only after the API call returns; if the call throws, the
                    // banner keeps its old sync date.
                    bannerDao.markSynced(banner.id, Instant.now())
                } catch (e: Throwable) {
                    // The error is logged and swallowed so that one failed send does not end the
                    // collection, and later banners are still handled.
                    log.warn(e) { "Error send banner redirect fact" }
                }
            }.launchIn(coroutineScope)
    }

    override suspend fun consume(changes: Changes, coroutineContext: CoroutineContext) {
        val banners = changes.applicationSettings.banners
        val localBanners = bannerDao.getAllBanners()
        // These are ids stored locally but absent from the update. Example: local ids 1, 2, 3 and
        // incoming ids 2, 3, 4 give {1}. An update with no banners removes every stored one.
        val bannersForRemove = localBanners.map { it.id }.toHashSet().minus(banners.map { it.id })
        log.debug { "Delete non actual banners $bannersForRemove" }
        // Deleting before inserting means the insert below only writes ids that the update still
        // carries.
        bannerDao.deleteBanners(bannersForRemove)

        // A banner already stored keeps the fields this copy does not set. A new banner gets the
        // current instant as its syncDate, so a later redirect counts as not yet synced.
        bannerDao.insert(
            banners.map { banner ->
                localBanners.firstOrNull { it.id == banner.id }?.copy(
                    type = banner.type,
                    otherApplicationID = banner.otherApplicationID,
                    firstTextLine = banner.firstTextLine,
                    secondTextLine = banner.secondTextLine,
                    downloadLink = banner.downloadLink
                ) ?: BannerEntity(
                    id = banner.id,
                    type = banner.type,
                    otherApplicationID = banner.otherApplicationID,
                    firstTextLine = banner.firstTextLine,
                    secondTextLine = banner.secondTextLine,
                    downloadLink = banner.downloadLink,
                    syncDate = Instant.now()
                )
            }
        )
    }

    override fun observeBanners(): Flow<List<Banner>> {
        return bannerDao.observeActualBanners()
    }

    /**
     * Only records the redirect locally with the current instant; nothing is sent to the server
     * from this method.
     */
    override suspend fun consumeBanner(id: Long) {
        bannerDao.redirectBanner(id, Instant.now())
    }
}
