/*
 * Keeps locally stored horoscopes in step with the server in both directions. Server batches
 * arrive through consume(changes, ...), which deletes rows missing from the batch and upserts the
 * rest while keeping each row's local state. User actions (consume, like, removeMarkFromContent)
 * only write timestamps through the DAO. composeNetworkJob launches four collectors on the
 * caller's scope; each watches the DAO for one kind of unsynced row, calls SoltetraApi, then marks
 * the row synced. like also emits the id on likeFlow, which observeLikeFact exposes.
 */
package com.lorvolor.dailyhoroscope.horoscope

import com.bravovel.soltetra.server.Changes
import com.bravovel.soltetra.server.ChangesListener
import com.bravovel.soltetra.server.ConsumeContent
import com.bravovel.soltetra.server.HoroscopeId
import com.bravovel.soltetra.server.LockedColorOfADay
import com.bravovel.soltetra.server.LockedHoroscope
import com.bravovel.soltetra.server.Period
import com.bravovel.soltetra.server.RealColorOfADay
import com.bravovel.soltetra.server.RealHoroscope
import com.bravovel.soltetra.server.RemoveMark
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import com.bravovel.soltetra.server.SoltetraApi
import com.lorvolor.dailyhoroscope.Person
import com.lorvolor.dailyhoroscope.visualstatus.AstrologerVisualStatus
import com.lorvolor.dailyhoroscope.visualstatus.VisualStatusManager
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.coroutines.CoroutineContext
import mu.KotlinLogging

/**
 * Serves three roles: the UI-facing HoroscopeService, a ChangesListener fed server batches, and a
 * SuspendableNetworkJobSource that supplies the upload job.
 */
internal class HoroscopeServiceImpl(
    private val horoscopeDao: HoroscopeDao,
    private val visualStatusManager: VisualStatusManager<AstrologerVisualStatus>,
    private val soltetraApi: SoltetraApi
) : HoroscopeService, ChangesListener, SuspendableNetworkJobSource {

    private val log = KotlinLogging.logger { }

    /**
     * Built with no replay or buffer, so emit waits until every current subscriber takes the
     * value, and a value emitted with no subscribers is dropped.
     */
    private val likeFlow = MutableSharedFlow<Long>()

    override fun observeActual(vararg period: Period): Flow<List<Horoscope>> =
        horoscopeDao.observeActual(*period)

    override fun observeUnreadCount(): Flow<Int> {
        return horoscopeDao.observeUnreadCount()
    }

    override fun observeLikeFact(): Flow<Long> {
        return likeFlow
    }

    /**
     * Takes the first emission of the observed query as a one-shot snapshot; firstOrNull yields
     * null only if the flow completes without emitting, which becomes an empty list.
     */
    override suspend fun getHoroscopes(period: Array<out Period>): List<Horoscope> {
        return horoscopeDao.observeActual(*period).firstOrNull() ?: emptyList()
    }

    /**
     * Records the read time locally and returns the count markConsumed reports; the server hears
     * of it later, when the read pipeline in composeNetworkJob picks up the row.
     */
    override suspend fun consume(horoscopeId: Long) : Int {
        log.info { "Horoscope consume $horoscopeId" }
        return horoscopeDao.markConsumed(horoscopeId, Instant.now())
    }

    /**
     * Null when getLastLike finds no row or that row has no localLikeDislikeDate.
     */
    override suspend fun getLastLikeDate(): Instant? {
        return horoscopeDao.getLastLike()?.localLikeDislikeDate
    }

    override suspend fun getLastDislikeDate(): Instant? {
        return horoscopeDao.getLastDisLike()?.localLikeDislikeDate
    }

    /**
     * The emit comes before the database write, so the write waits until every likeFlow subscriber
     * has received the id.
     */
    override suspend fun like(horoscopeId: Long): Int {
        likeFlow.emit(horoscopeId)
        return horoscopeDao.like(horoscopeId, Instant.now())
    }

    /**
     * Only records the change locally; the fourth pipeline in composeNetworkJob sends it to the
     * server.
     */
    override suspend fun removeMarkFromContent(horoscopeId: Long) {
        horoscopeDao.removeMarkFromContent(horoscopeId, Instant.now())
    }

    override suspend fun isTodayReadBeforeDate(date: Instant): Boolean {
        return horoscopeDao.isTodayReadBeforeDate(date)
    }

    /**
     * Each pipeline runs until coroutineScope is cancelled, and every call launches another set of
     * four collectors.
     */
    override suspend fun composeNetworkJob(coroutineScope: CoroutineScope) {
        // distinctUntilChanged drops an emission equal to the previous one, and filterNotNull
        // skips emissions when no row is pending; each emission carries a single row.
        horoscopeDao.findUnSyncedRead()
            .distinctUntilChanged()
            .filterNotNull()
            .onEach {
                // The try/catch keeps one failed upload from ending this collection: the error is
                // logged and the next emission is handled.
                try {
                    log.info { "Horoscope sending consume event ${it.id}" }
                    // Taken before the API call, so the stored sync time is when the request
                    // started, not when it finished.
                    val syncDate = Instant.now()
                    soltetraApi.consumeContent(
                        ConsumeContent(
                            HoroscopeId(it.id), it.localReadDate ?: Instant.now()
                        )
                    )
                    // Runs only after the API call returns. A failed row stays unsynced, and
                    // because of distinctUntilChanged it is not retried here until the query emits
                    // a different value.
                    horoscopeDao.markSyncedRead(it.id, syncDate)
                } catch (error: Throwable) {
                    log.warn(error) { "Something goes wrong for sync read for horoscope: ${it.id}" }
                }
            }
            .launchIn(coroutineScope)

        // debounce passes a value only after 3 s with no newer emission. Emissions at 0 s, 1 s and
        // 2 s yield just the 2 s one, delivered at 5 s. Because debounce sits before
        // filterNotNull, a later null also resets the timer and is then dropped.
        horoscopeDao.observeUnSyncedLikes()
            .distinctUntilChanged()
            .debounce(DEBOUNCE_TIME_MS)
            .filterNotNull()
            .onEach { horoscope ->
                try {
                    soltetraApi.likeContent(HoroscopeId(horoscope.id))
                    // Likes and dislikes share markLikeDislikeSynced, so both kinds of upload set
                    // the same sync field.
                    horoscopeDao.markLikeDislikeSynced(horoscope.id, Instant.now())
                } catch (error: Throwable) {
                    log.warn(error) { "Something goes wrong for sync like for horoscope: ${horoscope.id}" }
                }
            }.launchIn(coroutineScope)

        horoscopeDao.observeUnSyncedDislikes()
            .distinctUntilChanged()
            .debounce(DEBOUNCE_TIME_MS)
            .filterNotNull()
            .onEach { horoscope ->
                try {
                    soltetraApi.dislikeContent(HoroscopeId(horoscope.id))
                    horoscopeDao.markLikeDislikeSynced(horoscope.id, Instant.now())
                } catch (error: Throwable) {
                    log.warn(error) { "Something goes wrong for sync disLike for horoscope: ${horoscope.id}" }
                }
            }.launchIn(coroutineScope)

        horoscopeDao.observeUnSyncedRemoveMarkFromContent()
            .distinctUntilChanged()
            .debounce(DEBOUNCE_TIME_MS)
            .filterNotNull()
            .onEach { horoscope ->
                try {
                    val id = horoscope.id
                    // Unlike the other calls, RemoveMark takes the raw id and a contentType read
                    // from the HoroscopeId wrapper.
                    val type = HoroscopeId(id).contentType
                    // Falls back to the current time when no like or dislike date was stored.
                    val localLikeDislikeDate = horoscope.localLikeDislikeDate
                    soltetraApi.removeMarkFromContent(
                        RemoveMark(
                            id,
                            type,
                            localLikeDislikeDate ?: Instant.now()
                        )
                    )
                    horoscopeDao.markRemoveMarkFromContentSynced(
                        id,
                        Instant.now()
                    )
                } catch (error: Throwable) {
                    log.warn(error) { "Something goes wrong for sync remove mark for horoscope: ${horoscope.id}" }
                }
            }.launchIn(coroutineScope)
    }

    /**
     * Handles one server batch. It builds lookup maps, prunes rows missing from the batch, turns
     * each horoscope into an entity, then writes them all in one insert call.
     */
    override suspend fun consume(changes: Changes, coroutineContext: CoroutineContext) {
        // On duplicate ids, associateBy keeps the last profile.
        val persons = changes.employeeProfiles.associateBy { it.id }
        // Keyed by period, so if two colors share a period the later one wins.
        val colorProfilesByPeriod =
            changes.content.filterIsInstance<RealColorOfADay>().associateBy { it.period }
        val colorLockedProfilesByPeriod =
            changes.content.filterIsInstance<LockedColorOfADay>().associateBy { it.period }
        val horoscopes = changes.content.filterIsInstance<com.bravovel.soltetra.server.Horoscope>()
        // Returning before the delete step means a batch with no horoscopes never clears stored
        // rows.
        if (horoscopes.isEmpty()) {
            return
        }
        val allIdsInDb =
            horoscopeDao.getAllHoroscopes().map { it.id }.toHashSet()
        // Set difference of stored ids minus batch ids. With stored {1,2,3} and batch {2,3,4}, row
        // 1 is removed and 4 is created below as a new entity.
        horoscopeDao.remove(allIdsInDb - horoscopes.map { it.id })
        val now = Instant.now()
        val horoscopeEntities = horoscopes.map { horoscope ->
            val exitedHoroscope = horoscopeDao.findHoroscopeById(horoscope.id)
            when (horoscope) {
                is RealHoroscope -> {
                    val id = horoscope.id
                    val authorId = horoscope.authorId
                    val authorProfile = persons[authorId]
                    val localPerson = authorProfile?.let {
                        Person(it.name, it.surname, it.photoId)
                    }
                    // A real color for the period is preferred, then a locked one, else colorInfo
                    // is null. The unlocked color still carries LockedInfo filled with the
                    // backend's lock-reason fields.
                    val colorInfo =
                        colorProfilesByPeriod[horoscope.period]?.let { backendColorOfTheDay ->
                            ColorOfTheDay(
                                colorOfDay = backendColorOfTheDay.colorOfDay,
                                numberOfDay = backendColorOfTheDay.numberOfDay,
                                isLocked = false,
                                lockedInfo = LockedInfo(
                                    lockReasonHeader = backendColorOfTheDay.lockReasonHeader,
                                    lockReasonText = backendColorOfTheDay.lockReasonText,
                                    lockReasonCardText = backendColorOfTheDay.lockReasonCardText
                                )
                            )
                        } ?: colorLockedProfilesByPeriod[horoscope.period]?.let{
                            ColorOfTheDay(
                                colorOfDay = it.colorOfDay,
                                numberOfDay = it.numberOfDay,
                                isLocked = true,
                                lockedInfo = LockedInfo(
                                    lockReasonHeader = it.lockReasonHeader,
                                    lockReasonText = it.lockReasonText,
                                    lockReasonCardText = it.lockReasonCardText
                                )
                            )
                        }
                    val period = horoscope.period
                    val header = horoscope.header
                    val footer = horoscope.footer
                    val content = horoscope.text
                    val isActual = horoscope.actual
                    // A real horoscope is always stored unlocked with null lockedInfo.
                    val locked = false
                    val status = horoscope.status
                    val actualityDate = horoscope.actualityDate
                    val mark = horoscope.mark
                    val serverHoroscope = ServerHoroscope(
                        id = id,
                        period = period,
                        header = header,
                        footer = footer,
                        text = content,
                        isActual = isActual,
                        isLocked = locked,
                        status = status,
                        actualityDate = actualityDate,
                        mark = mark,
                        author = localPerson,
                        lockedInfo = null,
                        colorOfTheDay = colorInfo
                    )
                    // An existing row keeps its local fields, such as read, like and sync state,
                    // and only serverData is replaced. A new row starts unread, its sync dates set
                    // to the time the batch arrived.
                    exitedHoroscope?.copy(serverData = serverHoroscope)
                        ?: HoroscopeEntity(
                            serverData = serverHoroscope,
                            readSyncDate = now,
                            likeSyncDate = now,
                            removeMarkSyncDate = now
                        )
                }
                is LockedHoroscope -> {
                    // Locked horoscopes look only at locked colors, never the real-color map, so
                    // colorInfo is null when the period has no locked color.
                    val colorInfo =
                        colorLockedProfilesByPeriod[horoscope.period]?.let { backendColorOfTheDay ->
                            ColorOfTheDay(
                                colorOfDay = backendColorOfTheDay.colorOfDay,
                                numberOfDay = backendColorOfTheDay.numberOfDay,
                                isLocked = true,
                                lockedInfo = LockedInfo(
                                    lockReasonHeader = backendColorOfTheDay.lockReasonHeader,
                                    lockReasonText = backendColorOfTheDay.lockReasonText,
                                    lockReasonCardText = backendColorOfTheDay.lockReasonCardText
                                )
                            )
                        }
                    // Text fields are empty strings, mark and author are null, and the lock
                    // reasons come from the horoscope itself.
                    val serverHoroscope = ServerHoroscope(
                        id = horoscope.id,
                        period = horoscope.period,
                        header = "",
                        footer = "",
                        text = "",
                        isActual = horoscope.actual,
                        isLocked = true,
                        status = horoscope.status,
                        actualityDate = horoscope.actualityDate,
                        mark = null,
                        author = null,
                        lockedInfo = LockedInfo(
                            horoscope.lockReasonHeader,
                            horoscope.lockReasonText,
                            horoscope.lockReasonCardText
                        ),
                        colorOfTheDay = colorInfo
                    )
                    // Uses the same merge rule as the RealHoroscope branch.
                    exitedHoroscope?.copy(serverData = serverHoroscope)
                        ?: HoroscopeEntity(
                            serverData = serverHoroscope,
                            readSyncDate = now,
                            likeSyncDate = now,
                            removeMarkSyncDate = now
                        )
                }
            }
        }
        horoscopeDao.insertHoroscopes(horoscopeEntities)
    }

    /**
     * DEBOUNCE_TIME_MS is shared by the like, dislike and remove-mark pipelines; the read pipeline
     * has no debounce.
     */
    companion object {
        // 3 sec
        private const val DEBOUNCE_TIME_MS = 3000L
    }
}
