/*
 * Keeps a persisted snapshot of device attributes in DevicePrefs and sends it to the server as
 * DeviceMetadata when it changes. Each write that changes a tracked value (app version, OS locale,
 * UI language, notification status, time zone, push token, device id) also bumps
 * DevicePrefs.updateTimestamp inside a beginEdit/endEdit block, calling abortEdit and rethrowing
 * on failure. composeNetworkJob watches the preferences and compares updateTimestamp with
 * syncedTimestamp. When the first is newer, it waits for a quiet period, builds and sends the
 * metadata, records the sent timestamp as synced and signals deviceUpdateCompleteFlow. The
 * constructor, onResume and onNewToken are the points that feed those changes.
 */
package com.lorvolor.dailyhoroscope.device

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.SharedPreferences
import android.os.Build
import android.provider.Settings
import android.util.AndroidException
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.core.flowPreferences
import com.bravovel.soltetra.server.ApiRepository
import com.bravovel.soltetra.server.DeviceMetadata
import com.bravovel.soltetra.server.NetworkJobSource
import com.bravovel.soltetra.server.ShortDeviceMetadata
import com.bravovel.soltetra.server.SoltetraApi
import com.lorvolor.dailyhoroscope.R
import com.lorvolor.dailyhoroscope.getDeviceResolution
import com.lorvolor.dailyhoroscope.notification.NotificationTokenListener
import com.lorvolor.dailyhoroscope.utils.PreferencesUtils
import com.lorvolor.dailyhoroscope.utils.SharedPreferencesUtil
import com.lorvolor.dailyhoroscope.utils.UiUtil
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.time.Instant
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxCompletable
import mu.KotlinLogging
import splitties.init.appCtx
import splitties.systemservices.activityManager

internal class DeviceRepoImpl constructor(
    private val soltetraApi: SoltetraApi,
    private val apiRepository: ApiRepository,
    private val appScope: AppScope
) : DeviceRepo, NotificationTokenListener, NetworkJobSource, DefaultLifecycleObserver {

    private val log = KotlinLogging.logger {}

    /**
     * Captured once at construction and not reassigned in this class, so init and
     * getDeviceMetadata both read this same value.
     */
    private var osLocale: Locale = Locale.getDefault()

    /**
     * Has no replay and no buffer, so only collectors already subscribed when a sync completes see
     * the signal.
     */
    override val deviceUpdateCompleteFlow: MutableSharedFlow<Unit> = MutableSharedFlow()

    private val resolution by lazy { appCtx.getDeviceResolution() }

    /**
     * Falls back to "unknown" both when versionName is null and when the package lookup throws.
     */
    private val appVersion by lazy {
        try {
            appCtx.packageManager.getPackageInfo(appCtx.packageName, 0).versionName ?: "unknown"
        } catch (e: AndroidException) {
            log.warn(e) { "Can't current get app version" }
            "unknown"
        }
    }

    /**
     * Total RAM in whole MiB, truncated: 3,221,225,472 bytes gives 3072. It is 0 if the query
     * throws.
     */
    private val memSize by lazy {
        try {
            val memInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memInfo)
            (memInfo.totalMem / (1024 * 1024)).toInt()
        } catch (e: AndroidException) {
            log.warn(e) { "Can't get device memory size" }

            0
        }
    }

    /**
     * Declared before the init block, so it runs first. When DevicePrefs has no id yet,
     * initDeviceId chooses one and persists it.
     */
    private var deviceId: String = DevicePrefs.deviceId ?: initDeviceId()

    init {
        val uiLocale = UiUtil.getUiLocale().language.uppercase(Locale.ENGLISH)
        val currentOsLocale = this.osLocale.toString()
        val currentNotificationStatus = getCurrentNotificationStatus()

        // Any mismatch rewrites all four values together and bumps updateTimestamp, which makes
        // composeNetworkJob send an update. Time zone is not checked here; onResume covers it.
        if (DevicePrefs.applicationVersion != appVersion || DevicePrefs.osLocale != currentOsLocale
            || DevicePrefs.uiLanguage != uiLocale
            || DevicePrefs.notificationStatus != currentNotificationStatus
        ) {
            DevicePrefs.beginEdit(false)
            try {
                DevicePrefs.applicationVersion = appVersion
                DevicePrefs.osLocale = currentOsLocale
                DevicePrefs.uiLanguage = uiLocale
                DevicePrefs.notificationStatus = currentNotificationStatus
                DevicePrefs.updateTimestamp = Instant.now().toEpochMilli()
                DevicePrefs.endEdit()
            } catch (e: Throwable) {
                DevicePrefs.abortEdit()
                throw e
            }
        }
    }

    /**
     * Chooses the id in this order: the override; an id already stored by SharedPreferencesUtil; a
     * usable ANDROID_ID; otherwise a random UUID. Only the second and third count as fromOldApp.
     */
    private fun initDeviceId(
        deviceIdOverride: String? = null
    ): String {
        val currentDeviceId = SharedPreferencesUtil(appCtx).currentDeviceId

        val (deviceId, fromOldApp) = when {
            deviceIdOverride != null -> deviceIdOverride to false
            currentDeviceId == null -> {
                val androidId = try {
                    Settings.Secure.getString(appCtx.contentResolver, Settings.Secure.ANDROID_ID)
                } catch (e: Exception) {
                    log.warn(e) { "Can't fetch Settings.Secure.ANDROID_ID" }
                    null
                }
                // ANDROID_ID is rejected if it is null, blank, or contains
                // KNOWN_DUPLICATE_ANDROID_ID in any letter case. A rejected value falls through to
                // a random UUID.
                if (androidId != null && androidId.isNotBlank() && !androidId.contains(
                        KNOWN_DUPLICATE_ANDROID_ID,
                        ignoreCase = true
                    )
                ) {
                    androidId.trim() to true
                } else {
                    UUID.randomUUID().toString() to false
                }
            }
            else -> currentDeviceId to true
        }

        // For id "abc" taken from an existing source, the secondary id is PRO_PREFIX followed by
        // "abc". Random UUIDs and overrides get null.
        val secondaryDeviceId = if (fromOldApp) {
            "${PRO_PREFIX}${deviceId}"
        } else {
            null
        }

        DevicePrefs.beginEdit(false)
        try {
            DevicePrefs.deviceId = deviceId
            DevicePrefs.deviceSecondaryId = secondaryDeviceId
            // Bumping the timestamp here makes the new id part of the next sync.
            DevicePrefs.updateTimestamp = Instant.now().toEpochMilli()
            DevicePrefs.endEdit()
        } catch (e: Throwable) {
            DevicePrefs.abortEdit()
            throw e
        }

        return deviceId
    }

    override fun changeDeviceId(newDeviceId: String) {
    }

    override fun onNewToken(token: String) {
        // The write happens only when the token differs, so delivering the same token again does
        // not trigger another sync.
        if (DevicePrefs.pushToken != token) {
            DevicePrefs.beginEdit(false)
            try {
                DevicePrefs.pushToken = token
                DevicePrefs.updateTimestamp = Instant.now().toEpochMilli()
                DevicePrefs.endEdit()
            } catch (e: Throwable) {
                DevicePrefs.abortEdit()
                throw e
            }
        }
    }

    /**
     * Re-reads notification permission and the default time zone every time the observed owner
     * resumes. Only an actual change in one of them is written and bumps updateTimestamp.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        val currentNotificationStatus = getCurrentNotificationStatus()
        val timezoneId = TimeZone.getDefault().id
        if (DevicePrefs.notificationStatus != currentNotificationStatus ||
            DevicePrefs.timeZone != timezoneId
        ) {
            DevicePrefs.beginEdit(false)
            try {
                DevicePrefs.notificationStatus = currentNotificationStatus
                DevicePrefs.timeZone = timezoneId
                DevicePrefs.updateTimestamp = Instant.now().toEpochMilli()
                DevicePrefs.endEdit()
            } catch (e: Throwable) {
                DevicePrefs.abortEdit()
                throw e
            }
        }
    }

    private fun getDeviceMetadata(
        withInvitationUrl: Boolean
    ): DeviceMetadata {
        val model = Build.MODEL
        val manufacturer = Build.MANUFACTURER
        // The startsWith check is case-sensitive. Manufacturer "Google" with model "Pixel 7" gives
        // "Google Pixel 7", while a model already starting with the manufacturer is used alone.
        // Afterwards only the first character is title-cased, so "samsung SM-G991B" becomes
        // "Samsung SM-G991B".
        var deviceName = if (model.startsWith(manufacturer)) {
            model
        } else {
            manufacturer + " " + model
        }.let {
            if (it.isNotEmpty()) {
                buildString {
                    val firstChar = it[0]
                    append(
                        if (firstChar.isLowerCase()) {
                            firstChar.titlecase()
                        } else {
                            firstChar.toString()
                        }
                    )
                    append(it.substring(1))
                }
            } else {
                it
            }
        }

        // Phone or tablet is decided by the R.bool.tablet resource.
        val deviceClass = if (appCtx.resources.getBoolean(R.bool.tablet)) {
            DeviceMetadata.DeviceClass.TABLET
        } else {
            DeviceMetadata.DeviceClass.PHONE
        }

        // Density is the display scale times 160, giving dots per inch, so a scale of 2.75 becomes
        // 440. Time zone, push token, notification status and store country come from DevicePrefs
        // as last written.
        return DeviceMetadata(
            deviceClass = deviceClass,
            osVersion = Build.VERSION.RELEASE,
            resolution = "${resolution.x}x${resolution.y}",
            name = deviceName,
            timeZone = DevicePrefs.timeZone,
            applicationVersion = appVersion,
            pushToken = DevicePrefs.pushToken,
            resolutionWidth = resolution.x,
            resolutionHeight = resolution.y,
            density = appCtx.resources.displayMetrics.density * 160,
            model = model,
            totalRam = memSize,
            manufacturer = manufacturer,
            language = osLocale.language.uppercase(),
            calendar = "Gregorian calendar",
            locale = osLocale,
            uiLanguage = UiUtil.getUiLocale().language.uppercase(Locale.ENGLISH),
            id = deviceId,
            alternativeIds = getAlternativeIds().toList(),
            invitationUrl = if (withInvitationUrl) {
                // The invitation URL is loaded synchronously, and only when requested.
                // deviceMetadata requests it; shortDeviceMetadata does not.
                apiRepository.loadInvitationUrl()
            } else {
                null
            },
            notificationStatus = DevicePrefs.notificationStatus,
            appStoreCountry = DevicePrefs.appStoreCountry,
            installerStore = appCtx.packageManager.getInstallerPackageName(appCtx.packageName),
        )
    }

    /**
     * Emits updateTimestamp on subscribe and on every change to the DevicePrefs file.
     * distinctUntilChanged drops repeats caused by unrelated keys, and filter keeps only values
     * newer than syncedTimestamp. debounce waits DEVICE_DATA_UPDATE_DEBOUNCE_PERIOD ms without new
     * values before one upload runs.
     */
    @SuppressLint("RxDefaultScheduler")
    override fun composeNetworkJob(): Completable = Observable
        .create<Long> { emitter ->
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
                if (!emitter.isDisposed) {
                    emitter.onNext(DevicePrefs.updateTimestamp)
                }
            }
            val preferences = DevicePrefs.preferences
            // The initial emission lets a change left unsynced before subscription be sent without
            // waiting for a new preference write.
            emitter.onNext(DevicePrefs.updateTimestamp)
            preferences.registerOnSharedPreferenceChangeListener(listener)
            // Unregistering on dispose stops the listener from outliving the subscription.
            emitter.setCancellable { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
        .distinctUntilChanged()
        .filter { lastUpdateMoment ->
            lastUpdateMoment > DevicePrefs.syncedTimestamp
        }
        .debounce(DEVICE_DATA_UPDATE_DEBOUNCE_PERIOD, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .flatMapCompletable { deviceUpdateMoment ->
            val deviceMetadata = this.deviceMetadata
                .blockingGet()

            // The metadata is built with blockingGet before the request. On failure the error is
            // logged and swallowed by onErrorComplete, so the stream stays alive but
            // syncedTimestamp is unchanged. Because distinctUntilChanged holds back the same
            // updateTimestamp, the next attempt in this subscription waits for a newer one.
            rxCompletable { soltetraApi.updateDevice(deviceMetadata) }
                .doOnComplete {
                    DevicePrefs.beginEdit(false)
                    try {
                        // The synced mark is the moment that was sent, not the current time, so
                        // any update stamped after it still compares greater and is sent later.
                        DevicePrefs.syncedTimestamp = deviceUpdateMoment
                        DevicePrefs.endEdit()
                    } catch (e: Throwable) {
                        DevicePrefs.abortEdit()
                        throw e
                    }
                    // doOnComplete cannot suspend, so the emit is launched in appScope.
                    appScope.launch { deviceUpdateCompleteFlow.emit(Unit) }
                }
                .doOnError { error ->
                    log.warn(error) { "Fail to send $deviceMetadata to server" }
                }
                .onErrorComplete()
        }

    /**
     * Built anew for each subscriber, including the invitation URL lookup.
     */
    override val deviceMetadata: Single<DeviceMetadata>
        get() = Single.fromCallable { getDeviceMetadata(true) }

    /**
     * Built synchronously on the caller's thread on every read, without an invitation URL.
     */
    override val shortDeviceMetadata: ShortDeviceMetadata
        get() = getDeviceMetadata(false)

    /**
     * syncedTimestamp becomes positive only after a successful upload in composeNetworkJob.
     */
    override fun wasSyncedAtLeastOnce() = DevicePrefs.syncedTimestamp > 0

    override fun observeWasSyncedAtLeastOnce(): Flow<Boolean> =
        flowPreferences(DevicePrefs::preferences) { DevicePrefs.syncedTimestamp > 0 }

    /**
     * 1 means notifications are enabled and -1 means they are disabled. The value is compared with
     * and stored in DevicePrefs.notificationStatus.
     */
    private fun getCurrentNotificationStatus() = if (
        NotificationManagerCompat.from(appCtx).areNotificationsEnabled()
    ) {
        1
    } else {
        -1
    }

    private fun getAlternativeIds(): Set<String> {
        // The PRO_PREFIX-prefixed device id is handed to PreferencesUtils, and the set it returns
        // is sent as alternativeIds.
        return PreferencesUtils.addAndGetAlternativeIds("$PRO_PREFIX$deviceId")
    }
}
