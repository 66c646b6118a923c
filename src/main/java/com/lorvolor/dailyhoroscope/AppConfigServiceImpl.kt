/*
 * Copies server-pushed application settings into AppConfigPrefs and turns them back into AppConfig
 * snapshots. consume writes every field inside one edit. The current getter rebuilds a snapshot
 * from the stored values on each read, parsing stored server values into enums. observeAppConfig
 * streams those snapshots whenever the underlying SharedPreferences change.
 */
package com.lorvolor.dailyhoroscope

import android.app.Application
import android.content.SharedPreferences
import com.bravovel.soltetra.server.ApplicationSettings
import com.bravovel.soltetra.server.Changes
import com.bravovel.soltetra.server.ChangesReceiver
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import java.time.Instant

class AppConfigServiceImpl(
    val application: Application,
) : AppConfigSource, ChangesReceiver {

    override fun consume(changes: Changes) {
        changes.applicationSettings.let { appSettings ->
            AppConfigPrefs.apply {
                beginEdit(false)
                try {
                    eligibleHoroscopes = appSettings.horoscopeEligible
                    eligibleQuotes = appSettings.quoteEligible
                    questionsAvailable = appSettings.freeQuestionsCount
                    questionsAvailableMessage = appSettings.availableQuestionsMessage?.message
                    // A missing message or post date is stored as 0, which current maps back to a
                    // null Instant; a real post at epoch 0 would likewise read back as null.
                    questionsAvailableMessageTimestamp = appSettings.availableQuestionsMessage?.dateOfPost?.toEpochMilli() ?: 0L
                    profileFillMode = appSettings.profileFillMode
                    needsCheckProfileBeforeEnteringQuestion = appSettings.fillProfileBeforeTyping
                    birthPlaceSearchOn = appSettings.birthPlaceSearchOn
                    birthPlaceSearchMode = appSettings.birthPlaceSearchMode
                    birthChartMode = appSettings.birthChartMode
                    showIdeasQtyBadge = appSettings.showIdeasQtyBadge ?: false
                    facebookOn = appSettings.facebookOn ?: false
                    // Stored as the enum name, so the getter must parse it back with
                    // parseServerValue.
                    horoscopeMode = appSettings.horoscopeMode.name
                    rateRequestMode = appSettings.rateRequestMode
                    // Reached only after every assignment succeeded, so a failing getter on
                    // appSettings skips it.
                    endEdit()
                } catch (e: Throwable) {
                    // Any throwable ends the edit through abortEdit before being rethrown to the
                    // caller.
                    abortEdit()
                    throw e
                }
            }
        }
    }

    /**
     * Not cached: each access reads every preference again and builds a new AppConfig.
     */
    override val current: AppConfig
        get() = AppConfigPrefs.let {
            AppConfig(
                eligibleHoroscopes = it.eligibleHoroscopes,
                eligibleQuotes = it.eligibleQuotes,
                questionsAvailable = it.questionsAvailable,
                questionsAvailableMessage = it.questionsAvailableMessage,
                questionsAvailableMessageTimestamp = it.questionsAvailableMessageTimestamp.takeIf { it != 0L }?.let(Instant::ofEpochMilli),
                profileFillMode = it.profileFillMode,
                needsCheckProfileBeforeEnteringQuestion = it.needsCheckProfileBeforeEnteringQuestion,
                birthPlaceSearchOn = it.birthPlaceSearchOn,
                birthPlaceSearchMode = it.birthPlaceSearchMode,
                birthChartMode = ApplicationSettings.BirthChartMode.parseServerValue(it.birthChartMode),
                showIdeasQtyBadge = it.showIdeasQtyBadge,
                facebookOn = it.facebookOn,
                horoscopeMode = ApplicationSettings.HoroscopeMode.parseServerValue(it.horoscopeMode),
                rateRequestMode = ApplicationSettings.RateRequestMode.parseServerValue(it.rateRequestMode)
                )
        }

    override fun observeAppConfig(): Observable<AppConfig> = AppConfigPrefs.let { appConfig ->
        Observable
            .create<AppConfig>(ObservableOnSubscribe { emitter ->
                val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
                    if (!emitter.isDisposed) emitter.onNext(current)
                }
                appConfig.preferences.let {
                    // The current snapshot is emitted before the listener is registered, so a
                    // subscriber gets a value immediately even if nothing changes.
                    emitter.onNext(current)
                    it.registerOnSharedPreferenceChangeListener(listener)
                    // Unregistering on dispose stops the preferences from holding the listener and
                    // emitter. Each changed key fires the listener, so one edit can emit several
                    // equal snapshots; distinctUntilChanged drops consecutive equal ones.
                    emitter.setCancellable { it.unregisterOnSharedPreferenceChangeListener(listener) }
                }
            })
            .distinctUntilChanged()
    }

}
