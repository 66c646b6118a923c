/*
 * Shared helpers for the More tests and the database-backed service tests. The helpers cover
 * inline Mavericks setup, an in-memory database seeded with the default preferences row, and
 * reflective proxy fakes. They also provide a fixed AppConfig that varies only in the ideas-badge
 * flag, and a config source that serves it. The callers in this package and its subpackages
 * combine them with Robolectric's application.
 */
package com.lorvolor.dailyhoroscope.more

import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.bravovel.soltetra.server.ApplicationSettings
import com.lorvolor.dailyhoroscope.AppConfig
import com.lorvolor.dailyhoroscope.AppConfigSource
import com.lorvolor.dailyhoroscope.more.preferences.DefaultUserPreferenceDbCreator
import com.lorvolor.dailyhoroscope.room.DhDatabase
import com.lorvolor.dailyhoroscope.room.RoomModule
import com.lorvolor.dailyhoroscope.room.`RoomModule_DbCreateListener$app_prodGoogleReleaseFactory`
import io.reactivex.Observable
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.robolectric.RuntimeEnvironment

/** Mavericks view models run their jobs on IO and their state store in the caller's thread. */
fun mavericksInline() {
    // Replaces a process-wide setting, so it also affects every view model built afterwards in the
    // same test process.
    Mavericks.viewModelConfigFactory =
        MavericksViewModelConfigFactory(false, Dispatchers.IO, Dispatchers.Unconfined, Dispatchers.Unconfined)
}

/** The in-memory database as RoomModule opens it, with the default user preferences row. */
fun openDb(): DhDatabase {
    // Only DefaultUserPreferenceDbCreator is wrapped into the create listener, and no migrations
    // are passed.
    val module = RoomModule(true)
    val callback = `RoomModule_DbCreateListener$app_prodGoogleReleaseFactory`
        .`dbCreateListener$app_prodGoogleRelease`(module, setOf(DefaultUserPreferenceDbCreator))
    return module.provideSoltetraDatabase(RuntimeEnvironment.getApplication(), emptySet(), setOf(callback))
}

/** An implementation of T whose calls go to [answer] (method name, arguments); suspend calls answer at once. */
inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        answer(method.name, args ?: emptyArray())
    } as T

/**
 * Every field except the ideas-badge flag is fixed; enum fields the tests do not depend on take
 * the first declared value.
 */
fun appConfig(showIdeasQtyBadge: Boolean = true) = AppConfig(
    eligibleHoroscopes = true, eligibleQuotes = false, questionsAvailable = 0, questionsAvailableMessage = null,
    questionsAvailableMessageTimestamp = null, profileFillMode = 0, needsCheckProfileBeforeEnteringQuestion = false,
    birthPlaceSearchOn = false, birthPlaceSearchMode = 0, birthChartMode = ApplicationSettings.BirthChartMode.values()[0],
    showIdeasQtyBadge = showIdeasQtyBadge, facebookOn = false,
    horoscopeMode = ApplicationSettings.HoroscopeMode.YESTERDAY_TODAY_TOMORROW_MODE,
    rateRequestMode = ApplicationSettings.RateRequestMode.values()[0],
)

/**
 * current and observeAppConfig both give the same config; Observable.just emits it once and
 * completes.
 */
fun configSource(config: AppConfig) = object : AppConfigSource {
    override val current = config
    override fun observeAppConfig(): Observable<AppConfig> = Observable.just(config)
}
