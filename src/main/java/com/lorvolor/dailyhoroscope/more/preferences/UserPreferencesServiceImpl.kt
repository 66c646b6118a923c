/*
 * Keeps horoscope push preferences in step between a local DAO and the Soltetra server. Local
 * edits go through update, which uses the change-marking DAO write. Server changes arrive through
 * consume, which uses updatePreferences instead and fills missing fields with defaults.
 * composeNetworkJob watches unsynced preferences, uploads each new value and then marks it synced.
 */
package com.lorvolor.dailyhoroscope.more.preferences

import com.bravovel.soltetra.server.Changes
import com.bravovel.soltetra.server.ChangesListener
import com.bravovel.soltetra.server.CustomerPreferences
import com.bravovel.soltetra.server.HoroscopePreferences
import com.bravovel.soltetra.server.NetworkJobSource
import com.bravovel.soltetra.server.SoltetraApi

import io.reactivex.Completable

import java.time.Instant
import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.rx2.rxCompletable

import mu.KLogger
import mu.KotlinLogging

internal class UserPreferencesServiceImpl(
    private val userPreferencesDao: UserPreferencesDao,
    private val soltetraApi: SoltetraApi
) : UserPreferencesService, NetworkJobSource, ChangesListener {

    private val log: KLogger = KotlinLogging.logger {}

    /**
     * The super<ChangesListener> qualifier picks that interface's default; Kotlin requires naming
     * one when more than one supertype supplies the member.
     */
    override val priority: Short
        get() = super<ChangesListener>.priority

    override suspend fun getCurrent(): PreferencesDetails = userPreferencesDao.getPreferencesDetails()

    /**
     * Each field is copied one-to-one.
     */
    override suspend fun update(details: PreferencesDetails) = userPreferencesDao.updatePreferencesWithChangeMark(
        wantToReceiveHoroscopePush = details.wantToReceiveHoroscopePush,
        horoscopePreferredRemindTime = details.horoscopePreferredRemindTime,
        wantToReceiveTodaysHoroscopePush = details.wantToReceiveTodaysHoroscopePush,
        wantToReceiveTomorrowsHoroscopePush = details.wantToReceiveTomorrowsHoroscopePush,
        todaysHoroscopePreferredRemindTime = details.todaysHoroscopePreferredRemindTime,
        tomorrowsHoroscopePreferredRemindTime = details.tomorrowsHoroscopePreferredRemindTime,
    )

    override suspend fun consume(changes: Changes, coroutineContext: CoroutineContext) {
        // If the changes carry no horoscopePreferences, nothing is written. Null fields fall back:
        // the general and today's reminder times to DEFAULT_REMIND_TIME, tomorrow's to
        // DEFAULT_PREFERRED_TOMORROW_PUSH_TIME, and both day flags to true;
        // wantToReceiveHoroscopePush is passed as it is.
        changes.preferences.horoscopePreferences?.let { preferences ->
            userPreferencesDao.updatePreferences(
                wantToReceiveHoroscopePush = preferences.wantToReceiveHoroscopePush,
                horoscopePreferredRemindTime = preferences.horoscopePreferredRemindTime ?: DEFAULT_REMIND_TIME,
                wantToReceiveTodaysHoroscopePush = preferences.wantToReceiveTodaysHoroscopePush ?: true,
                wantToReceiveTomorrowsHoroscopePush = preferences.wantToReceiveTomorrowsHoroscopePush ?: true,
                todaysHoroscopePreferredRemindTime = preferences.todaysHoroscopePreferredRemindTime ?: DEFAULT_REMIND_TIME,
                tomorrowsHoroscopePreferredRemindTime = preferences.tomorrowsHoroscopePreferredRemindTime ?: DEFAULT_PREFERRED_TOMORROW_PUSH_TIME,
            )
        }
    }


    /**
     * The Completable completes only when the unsynced-preferences flow does. Null rows are
     * skipped, and distinctUntilChanged drops a value equal to the one before it, so identical
     * details are not uploaded twice in a row.
     */
    override fun composeNetworkJob(): Completable = rxCompletable {
        userPreferencesDao
            .findUnSyncedPreferences()
            .mapNotNull { it?.preferencesDetails }
            .distinctUntilChanged()
            .collect { preferences ->
                try {
                    // Taken before the request, so markSynced gets the time the upload began
                    // rather than when it ended.
                    val now: Instant = Instant.now()
                    val updatePreferencesData = preferences.let {
                        // Only the horoscope part is filled; the second argument is null.
                        CustomerPreferences(
                            horoscopePreferences = HoroscopePreferences(
                                wantToReceiveHoroscopePush = it.wantToReceiveHoroscopePush,
                                horoscopePreferredRemindTime = it.horoscopePreferredRemindTime,
                                wantToReceiveTodaysHoroscopePush = it.wantToReceiveTodaysHoroscopePush,
                                wantToReceiveTomorrowsHoroscopePush = it.wantToReceiveTomorrowsHoroscopePush,
                                todaysHoroscopePreferredRemindTime = it.todaysHoroscopePreferredRemindTime,
                                tomorrowsHoroscopePreferredRemindTime = it.tomorrowsHoroscopePreferredRemindTime,
                            ),
                            null
                        )
                    }
                    soltetraApi.updateCustomerPreferences(updatePreferencesData)
                    // Reached only when updateCustomerPreferences returns without throwing.
                    userPreferencesDao.markSynced(now)
                } catch (e: CancellationException) {
                    // This catch must stay ahead of the Exception one, since CancellationException
                    // is an Exception subclass. Cancellation is rethrown so the collection stops.
                    log.debug(e) { "Sync $preferences cancelled" }
                    throw e
                } catch (e: Exception) {
                    // Other failures are logged and swallowed, so collection goes on. The failed
                    // value is not retried here. Because of distinctUntilChanged, an equal value
                    // emitted next is still dropped.
                    log.warn(e) { "Fail to sync $preferences" }
                }
            }
    }
}
