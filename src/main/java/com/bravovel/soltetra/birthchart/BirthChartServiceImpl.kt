/*
 * Keeps a local copy of the birth chart planets and readings in step with the server, and derives
 * an unread badge count from it. Server change sets arrive through consume(changes, ...), which
 * overwrites the stored mode, status, message, planets and readings, and marks acknowledged likes
 * and reads as synced. User actions are written to birthChartDao. composeNetworkJob starts three
 * collectors that send whatever the DAO reports as unsynced to the api and then mark it synced.
 * The plus-one badge flag lives in birthChartPrefs: the init collector sets it, resetBadgePlusOne
 * clears it, and observeUnreadCount reads it.
 */
package com.bravovel.soltetra.birthchart

import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.core.flowPreferences
import com.bravovel.soltetra.server.ApplicationSettings
import com.bravovel.soltetra.server.BirthChartData
import com.bravovel.soltetra.server.BirthChartDetail
import com.bravovel.soltetra.server.BirthChartReadingId
import com.bravovel.soltetra.server.Changes
import com.bravovel.soltetra.server.ChangesListener
import com.bravovel.soltetra.server.LikeBirthChartReadingId
import com.bravovel.soltetra.server.RemoveBirthChartReadingId
import com.bravovel.soltetra.server.SharingTypeReadings
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import com.bravovel.soltetra.server.SoltetraApi
import java.time.Instant
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import mu.KotlinLogging
import splitties.preferences.edit

class BirthChartServiceImpl(
    private val birthChartDao: BirthChartDao,
    private val api: SoltetraApi,
    internal val birthChartPrefs: BirthChartPrefs,
    private val appScope: AppScope,
) : BirthChartService, ChangesListener, SuspendableNetworkJobSource {

    private val log = KotlinLogging.logger {  }

    init {
        // Runs for as long as appScope does. Every emission whose status is not NOT_READY_YET sets
        // the flag again, including a null status. A reset from resetBadgePlusOne therefore holds
        // only until the next such emission.
        appScope.launch {
            birthChartPrefs.observeChartInfo()
                .collect {
                    if (it.chartStatus != BirthChartData.ChartStatus.NOT_READY_YET) {
                        birthChartPrefs.edit {
                            birthChartPrefs.showPlusOneBadge = true
                        }
                    }
                }
        }
    }

    /**
     * Clears the flag that lets observeUnreadCount report 1 while the chart is NOT_READY_YET.
     */
    override suspend fun resetBadgePlusOne() {
        birthChartPrefs.edit { birthChartPrefs.showPlusOneBadge = false }
    }

    override suspend fun consume(changes: Changes, coroutineContext: CoroutineContext) {

        val settings = changes.applicationSettings

        // One timestamp is taken per change set, so every reading saved from this batch shares the
        // same readDate and syncDate.
        val currentClientTime = Instant.now()
        // The mode is stored for every change set, even when birthChartData is null.
        birthChartPrefs.birthChartMode = settings.birthChartMode

        //birthChart.Data
        val receivedBirthChartData = changes.birthChartData

        // A null birthChartData leaves the stored planets, readings, message and status untouched.
        if (receivedBirthChartData != null) {

            val receivedChartPlanets =
                receivedBirthChartData.details?.map { it.planet } ?: emptyList()

            // in case we received some planets -> refresh planets data
            if (receivedChartPlanets.isNotEmpty())
                // When details is null or empty, the old planets stay, and saveBirthChart below
                // receives an empty list.
                birthChartDao.removeAllChartEntities()

            // Both values are overwritten from every non-null birthChartData, whether or not it
            // carries details.
            birthChartPrefs.chartMessage = receivedBirthChartData.chartMessage
            birthChartPrefs.chartStatus = receivedBirthChartData.chartStatus

            // The server's zodiac value is turned into the ChartZodiac type before it is stored.
            val chartEntities = receivedBirthChartData.details?.map {
                BirthChartEntity(
                    planet = it.planet,
                    degree = it.degree,
                    house = it.house,
                    zodiac = BirthChartDetail.ChartZodiac.parseServerValue(it.zodiac)
                )
            } ?: emptyList()
            birthChartDao.saveBirthChart(chartEntities)

            // in case we received some readings -> refresh readings data
            val receivedReadingIds =
                receivedBirthChartData.details?.mapNotNull { it.reading?.id } ?: emptyList()
            // Readings are wiped only when some detail carries a reading, so a batch without
            // readings keeps the stored ones.
            // A read not yet sent stays read and pending: a change set made before the server had it would lose it.
            val unsentReads = birthChartDao.observeReadings().first()
                .filter { it.readDate != null && it.syncDate < it.readDate }.associateBy { it.id }
            // unsentReads must be captured before this wipe; otherwise the local read dates that
            // were not yet sent would be gone.
            if (receivedReadingIds.isNotEmpty())
                birthChartDao.removeAllReadings()

            // reading with response
            val chartReadings = receivedBirthChartData.details?.mapNotNull {
                // Example: if the server gives a readDate, the stored readDate and syncDate are
                // both currentClientTime. If the server gives none but a local row had readDate T1
                // and syncDate T0 < T1, both are kept, so syncDate < readDate still holds.
                // Otherwise readDate is null and syncDate is now. The like state is taken from the
                // server, with null meaning false, and counts as synced.
                it.reading?.let { reading ->
                    BirthChartReadingEntity(
                        reading.id, it.planet,
                        reading.title,
                        reading.text,
                        reading.liked ?: false,
                        reading.selectionPriority,
                        isLikeSynced = true,
                        readDate = reading.readDate?.let { currentClientTime } ?: unsentReads[reading.id]?.readDate,
                        syncDate = unsentReads[reading.id]?.takeIf { reading.readDate == null }?.syncDate ?: currentClientTime
                    )
                }
            } ?: emptyList()
            // Runs after removeAllReadings, so the saved rows replace the old set only when some
            // detail carried a reading.
            birthChartDao.saveBirthChartReadings(chartReadings)
        }

        //sync previous "like" and "read fact"
        settings.events.readingsLikeRemoved?.let { birthChartDao.syncLike(it.ids) }
        // Ids the server lists here have their likes marked synced. readingsLikeRemoved above is
        // handled the same way.
        settings.events.readingsLiked?.let { birthChartDao.syncLike(it.ids) }
        settings.events.readingsReadEvent?.let {
            log.info { "Mark synced readings read events" }
            // Read facts the server acknowledged get the current time as their sync date.
            birthChartDao.markSyncedReadFacts(it.ids, Instant.now())
        }
    }


    /**
     * Launches three independent collectors into coroutineScope and returns without waiting for
     * them. Each failure is logged, and its collector keeps running. The rows stay unsynced until
     * the DAO emits a different list, because distinctUntilChanged drops repeats of the same list.
     */
    override suspend fun composeNetworkJob(coroutineScope: CoroutineScope) {
        birthChartDao.findUnSyncedReadFacts()
            .distinctUntilChanged()
            .onEach { unsyncedReadFacts ->
                try {
                    if (unsyncedReadFacts.isNotEmpty()) {

                        // All pending ids go out in one call, and toSet merges duplicates. The
                        // rows are marked synced only after this call returns without throwing.
                        api.consumeBirthChartReading(
                            ids = unsyncedReadFacts
                                .map { entity -> BirthChartReadingId(id = entity.id) }
                                .toSet()
                        )

                        birthChartDao.markSyncedReadFacts(
                            readingIds = unsyncedReadFacts.map { it.id },
                            currentClientDate = Instant.now()
                        )
                        log.info { "Sent to the server reading read fact" }
                    }
                } catch (e: CancellationException) {
                    log.debug(e) { "Sync read fact for: $unsyncedReadFacts cancelled" }
                } catch (e: Exception) {
                    log.warn(e) { "Fail to sync read fact for: $unsyncedReadFacts" }
                }
            }.launchIn(coroutineScope)

        birthChartDao.findUnSyncedLikes()
            .distinctUntilChanged()
            .onEach { unsyncedLikes ->
                try {
                    // Rows are split by their current liked flag. Likes are sent before removals,
                    // so if the like call throws, the removals from the same emission are not
                    // sent.
                    val likedReadings = unsyncedLikes.filter { it.liked }

                    if (likedReadings.isNotEmpty())
                        api.likeBirthChartReading(
                            likedReadings.map {
                                LikeBirthChartReadingId(
                                    id = it.id,
                                    clientData = System.currentTimeMillis().toString()
                                )
                            }.toSet()

                        ).let {
                            birthChartDao.syncLike(likedReadings.map { it.id })
                        }

                    val removedLikeReadings = unsyncedLikes.filter { !it.liked }

                    if (removedLikeReadings.isNotEmpty())
                        api.removeLikeBirthChartReading(
                            removedLikeReadings.map {
                                RemoveBirthChartReadingId(
                                    id = it.id,
                                    removeDate = System.currentTimeMillis().toString()
                                )
                            }.toSet()
                        ).let {
                            birthChartDao.syncLike(removedLikeReadings.map { it.id })
                        }
                } catch (e: CancellationException) {
                    log.debug(e) { "Sync likes $unsyncedLikes cancelled" }
                } catch (e: Exception) {
                    log.warn(e) { "Fail to sync $unsyncedLikes" }
                }
            }.launchIn(coroutineScope)

        // Share facts are sent one at a time. A null emission is dropped by filterNotNull.
        birthChartDao.findUnSyncedShareFacts()
            .distinctUntilChanged()
            .filterNotNull()
            .onEach { unsyncedShareFact ->
                try {
                    val sharedContent = SharingTypeReadings(
                        sharingType = unsyncedShareFact.sharingPackage
                    )

                    api.shareBirthChartReading(
                        unsyncedShareFact.readingId.toString(),
                        sharedContent
                    )

                    // The synced row is identified by its dateOfSharing, not by readingId.
                    birthChartDao.syncShareFact(unsyncedShareFact.dateOfSharing)
                } catch (e: CancellationException) {
                    log.debug(e) { "Sync share fact for: $unsyncedShareFact cancelled" }
                } catch (e: Exception) {
                    log.warn(e) { "Fail to sync share fact for: $unsyncedShareFact" }
                }
            }
            .launchIn(coroutineScope)

    }

    override fun observeBirthChart(): Flow<List<BirthChartEntity>> = birthChartDao.observeData()

    override fun observeBirthChartReading(): Flow<List<BirthChartReadingEntity>> =
        birthChartDao.observeReadings()

    /**
     * Recomputes whenever any of the five sources emits. The cases are checked in order.
     * NOT_AVAILABLE mode gives 0. A null status gives 0. NOT_READY_YET gives 0 when the badge flag
     * is off; when it is on, the case falls through to else and gives 1. CALCULATED gives the DAO
     * unread count, or 0 if there are no planets and no readings. Any other status gives 1.
     */
    override fun observeUnreadCount(): Flow<Int> = combine(
        birthChartPrefs.observeChartInfo(),
        birthChartDao.observeReadings(),
        birthChartDao.observeData(),
        birthChartDao.observeUnreadCount(),
        flowPreferences(BirthChartPrefs::preferences) { birthChartPrefs.showPlusOneBadge },

    ) { info, readings, chartData, unreadCount, showBadge ->
        when {
            info.birthChartMode == ApplicationSettings.BirthChartMode.NOT_AVAILABLE -> 0
            info.chartStatus == null -> 0
            info.chartStatus == BirthChartData.ChartStatus.NOT_READY_YET && !showBadge -> 0
            info.chartStatus == BirthChartData.ChartStatus.CALCULATED -> {
                if (chartData.isEmpty() && readings.isEmpty())
                    0
                else
                    unreadCount
            }
            else -> 1
        }
    }

    override suspend fun likeBirthChart(id: Long) = birthChartDao.like(id)

    override suspend fun dislikeBirthChart(id: Long) = birthChartDao.dislike(id)

    /**
     * The fact is stored with synced = false, so the share collector in composeNetworkJob picks it
     * up and sends it.
     */
    override suspend fun shareBirthChart(id: Long, sharingPackage: String) =
        BirthChartShareFactEntity(
            dateOfSharing = Instant.now(),
            readingId = id,
            sharingPackage = sharingPackage,
            synced = false
        ).let { birthChartDao.saveBirthChartShareFact(it) }


    override suspend fun consume(id: Long) {
        // The read time is the current instant.
        birthChartDao.markConsumed(id, Instant.now())
    }
}
