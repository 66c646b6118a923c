/*
 * Dagger module that builds the app-wide singletons: stored API tokens, the event bus, network
 * status watching, the data refresh job and the app-rating logic. Several providers add to
 * multibound sets (LifecycleObserver, ChangesListener, OnProfileDeleteListener, Set<Void>). A
 * singleton such as DataRefresher or HoroscopeAppRater is therefore exposed under several
 * interfaces, and whoever consumes those sets gets the same instance. NetworkStatusWatcher is
 * started and stopped by a lifecycle observer, and its status stream is offered both as a Flow and
 * as an Rx Observable. Base URLs come from system properties, with built-in defaults.
 */
package com.lorvolor.dailyhoroscope

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.soltetra.android.yodhapickers.CountryLocaleHelper
import app.soltetra.android.yodhaplacesuggester.AppStateProvider
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener
import com.bravovel.soltetra.freecontent.SharingService
import com.bravovel.soltetra.server.ApiRepository
import com.bravovel.soltetra.server.ChangesListener
import com.bravovel.soltetra.server.ChangesReceiver
import com.bravovel.soltetra.server.DataRefresher
import com.bravovel.soltetra.server.NetworkJobSource
import com.bravovel.soltetra.server.NetworkStatus
import com.bravovel.soltetra.server.NetworkStatusWatcher
import com.bravovel.soltetra.server.ServerTime
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.server.android.BroadcastNetworkAvailabilityWatcher
import com.bravovel.soltetra.server.android.CompositeNetworkAvailabilityWatcher
import com.bravovel.soltetra.server.android.DefaultNetworkAvailabilityWatcher
import com.bravovel.soltetra.server.android.NetworkStatusWatcherImpl
import com.google.common.base.Optional
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorvolor.dailyhoroscope.apprate.AppRateManager
import com.lorvolor.dailyhoroscope.customer.CustomerProfileService
import com.lorvolor.dailyhoroscope.device.DeviceRepo
import com.lorvolor.dailyhoroscope.horoscope.HoroscopeService
import com.lorvolor.dailyhoroscope.utils.SharedPreferencesUtil
import com.lorvolor.dailyhoroscope.utils.UiUtil
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import io.reactivex.Observable
import java.net.URL
import java.time.Instant
import java.util.Locale
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asObservable
import org.greenrobot.eventbus.EventBus
import splitties.init.appCtx
import splitties.systemservices.connectivityManager

/**
 * Handed to DataRefresher as its sync throttle period; DataRefresher decides how the value is
 * interpreted.
 */
private const val DEFAULT_THROTTLE_SYNC_PERIOD = 5000L

@Module
class ApplicationModule {

    /**
     * Not scoped, but ProcessLifecycleOwner returns one process-wide owner, so every injection
     * gets the same Lifecycle.
     */
    @Provides
    fun getLifecycle(): Lifecycle = ProcessLifecycleOwner.get().lifecycle

    @Provides
    @Singleton
    fun getConnectivityManager(application: Application): Optional<ConnectivityManager> = Optional.fromNullable(
            application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    )

    @Provides
    @Singleton
    fun sharedPreferencesUtil(application: Application) =
            SharedPreferencesUtil(application)

    @Provides
    @Singleton
    fun eventBus(): EventBus = EventBus.getDefault()

    /**
     * Single wrapper around the default EventBus; the later events() and uowListeners() providers
     * return this same instance as Events and UnitOfWork.Listener.
     */
    @Provides
    @Singleton
    fun uoWAwareEvents(eventBus: EventBus) = UoWAwareEvents(eventBus)

    /**
     * Returns an UnConsumedContentWatcher built from every AppPartProvider contributed to the
     * multibound set.
     */
    @Provides
    @Singleton
    fun horoscopeShortcutBadger(
            application: Application,
            appPartProviders: Set<AppPartProvider>
    ) = UnConsumedContentWatcher(application, appPartProviders)

    @Provides
    @Singleton
    fun appRater(
            appRateManager: AppRateManager,
            horoscopeService: HoroscopeService,
            sharingService: SharingService,
            customerProfileService: CustomerProfileService,
            appScope: AppScope
    ) = HoroscopeAppRater(appRateManager, customerProfileService, appScope, horoscopeService, sharingService)

    /**
     * Each method reads its value when called rather than at injection, so a new auth token or
     * config change shows up without re-injecting.
     */
    @Provides
    @Singleton
    fun appStateProvider(
        apiRepository: ApiRepository,
        deviceInfo: DeviceRepo,
        appConfigSource: AppConfigSource
    ) = object : AppStateProvider {
        // A system property overrides the place-suggest base URL; otherwise the default host is
        // used.
        override fun getPlaceSuggestBaseUrl(): String = System.getProperty("soltetra.placeSuggestBaseUrl", "https://ws1.horoscope-service.example")
        // A missing token is reported as an empty string rather than null.
        override fun authToken(): String = apiRepository.loadAuthToken() ?: ""
        override fun uiLocale(): Locale =UiUtil.getUiLocale()
        override fun applicationId(): String = appCtx.packageName
        override fun deviceId(): String = deviceInfo.shortDeviceMetadata.id
        override fun birthPlaceSearchMode(): Int = appConfigSource.current.birthPlaceSearchMode


    }

    @Provides
    @Singleton
    fun networkWatcher(app: Application, appScope: AppScope): NetworkStatusWatcher {
        // The probe URL can also be overridden by a system property; a malformed value makes the
        // URL constructor throw while the watcher is being provided.
        val ping = URL(System.getProperty("soltetra.networkProbeUrl", "https://ws1.horoscope-service.example/web-services/api/adhg/"))
        // On API 24 and above, the default-network watcher is combined with the broadcast watcher;
        // older versions use the broadcast watcher only.
        return if (Build.VERSION.SDK_INT >= 24) {
            NetworkStatusWatcherImpl(ping, appScope,
                CompositeNetworkAvailabilityWatcher(
                    DefaultNetworkAvailabilityWatcher(connectivityManager),
                    BroadcastNetworkAvailabilityWatcher(app)
                ))
        } else {
            NetworkStatusWatcherImpl(
                ping,
                appScope,
              BroadcastNetworkAvailabilityWatcher(app)
            )
        }
    }

    /**
     * Contributes an empty set, so its only effect is registering the rater and the content
     * watcher on the EventBus when the set is resolved. The isRegistered checks stop EventBus from
     * throwing on a second registration of the same subscriber.
     */
    @Provides
    @Singleton
    @IntoSet
    fun init(eventBus: EventBus, rater: HoroscopeAppRater, unConsumedContentWatcher: UnConsumedContentWatcher): Set<Void> {
        if (!eventBus.isRegistered(rater)) {
            eventBus.register(rater);
        }
        if (!eventBus.isRegistered(unConsumedContentWatcher)) {
            eventBus.register(unConsumedContentWatcher)
        }
        return emptySet()
    }

    @Provides
    @Singleton
    fun analyticsEventLogger(application: Application): AnalyticsEventLogger = FirebaseAnalyticsEventLogger(application)

    @Provides
    @Singleton
    fun provideCountryLocaleHelper(application: Application): CountryLocaleHelper {
        // English is the fallback locale when the device language is not in SUPPORTED_LANGS.
        return CountryLocaleHelper(application, UiUtil.SUPPORTED_LANGS, Locale("en"))
    }

    /**
     * Unscoped, so each injection wraps the watcher's single Flow in a new Rx Observable.
     */
    @Provides
    fun networkStatusObservable(watcher: NetworkStatusWatcher): Observable<NetworkStatus> {
        return watcher.statusObservable.asObservable()
    }

    @Provides
    fun networkStatusFlow(watcher: NetworkStatusWatcher): Flow<NetworkStatus> = watcher.statusObservable

    /**
     * CuidSyncJob is bound as the app's NetworkJobSource.
     */
    @Provides
    @Singleton
    fun cuidSyncJob(
            soltetraApi: SoltetraApi,
            apiRepository: ApiRepository): NetworkJobSource

    = CuidSyncJob(soltetraApi, apiRepository)

    @Provides
    @Singleton
    fun apiRepository(): ApiRepository {
        return SharedPrefApiRepository()
    }

    @Provides
    @Singleton
    @IntoSet
    fun provideOnProfileDeleteListener(apiRepository: ApiRepository): OnProfileDeleteListener {
        // On profile deletion, both stored tokens are cleared, so later requests carry no auth or
        // continuation token.
        return object : OnProfileDeleteListener {
            override suspend fun profileWasDeleted() {
                apiRepository.saveAuthToken(null)
                apiRepository.saveContinuationToken(null)
            }

            override val deleteProfilePriority: Int get() {
                return 1
            }

        }
    }

    @Provides
    @Singleton
    fun applicationCoroutineScope() = AppScope()

    @Provides
    @Singleton
    @IntoSet
    fun networkWatcherLifecycle(watcher: NetworkStatusWatcher): LifecycleObserver {
        // Ties the watcher to the lifecycle this observer is added to: started on onStart, stopped
        // on onStop.
        return object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                watcher.start()
            }

            override fun onStop(owner: LifecycleOwner) {
                watcher.stop()
            }
        }
    }

    @Provides
    @Singleton
    @IntoSet
    fun crashlyticsInitializer(deviceInfo: DeviceRepo): LifecycleObserver {
        return object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Crashlytics reports are tagged with the short device id when the lifecycle is
                // created.
                FirebaseCrashlytics.getInstance().setUserId(deviceInfo.shortDeviceMetadata.id)
            }
        }
    }

    @Provides
    @Singleton
    fun dataRefresher(soltetraApi: SoltetraApi, appScope: AppScope): DataRefresher {
        return DataRefresher(soltetraApi, DEFAULT_THROTTLE_SYNC_PERIOD, appScope)
    }

    @Provides
    @Singleton
    fun provideServerTime(): ServerTime {
        // Server timestamps are accepted and ignored.
        return object : ServerTime {
            override fun applyServerTimestamp(serverTimestamp: Instant) {
                //nothing to do
            }

        }
    }

    /**
     * DataRefresher is a singleton, so this set entry, the SuspendableNetworkJobSource binding and
     * the delete-listener entry all point to one object.
     */
    @Provides
    @Singleton
    @IntoSet
    fun dataRefresherChangesReceiver(dataRefresher: DataRefresher): ChangesListener {
        return dataRefresher
    }

    @Provides
    @Singleton
    fun dataRefresherNetworkJobSource(dataRefresher: DataRefresher): SuspendableNetworkJobSource {
        return dataRefresher
    }

    @Provides
    @Singleton
    @IntoSet
    fun dataRefresherOnProfileDeleteListener(dataRefresher: DataRefresher): OnProfileDeleteListener {
        return dataRefresher
    }

    @Provides
    @Singleton
    fun events(events: UoWAwareEvents): Events {
        return events
    }

    /**
     * Not scoped itself, but HoroscopeAppRater is a singleton, so the set receives that same
     * instance.
     */
    @Provides
    @IntoSet
    fun provideAppRaterChangeListener(appRater: HoroscopeAppRater): ChangesListener {
        return appRater
    }

    @Provides
    @Singleton
    @IntoSet
    fun provideAppRaterLifecycle(appRater: HoroscopeAppRater): LifecycleObserver = appRater

    /**
     * No-op ChangesReceiver; pushed changes are discarded.
     */
    @Provides
    @Singleton
    fun provideFakeChangesReceiver(): ChangesReceiver {
        return ChangesReceiver {
            //nothing
        }
    }

    /**
     * UoWAwareEvents implements UnitOfWork.Listener, so it is provided as that listener.
     */
    @Provides
    fun uowListeners(events: UoWAwareEvents): UnitOfWork.Listener = events
}
