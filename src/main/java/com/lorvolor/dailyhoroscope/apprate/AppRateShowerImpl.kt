/*
 * Shows a rate-the-app request when a sticky NeedRateEvent arrives on the EventBus, after an
 * optional delay, and records the user's answer. onNeedRate schedules showRateDialog. That method
 * skips a finishing activity or a second concurrent prompt, then records the offer through
 * AppRateService. It then builds a custom AlertDialog or runs the Google in-app review flow,
 * depending on the configured rate request mode. Accepting opens the store page through rateApp.
 * Declining, cancelling or a successful review flow saves a declined AppRateFact through
 * AppRateManager on appScope. The rateAlertShowed flag is the shared state that keeps one prompt
 * active at a time.
 */
package com.lorvolor.dailyhoroscope.apprate

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AlertDialog

import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.server.ApplicationSettings
import com.google.android.play.core.review.ReviewManagerFactory
import com.lorvolor.dailyhoroscope.AppConfigSource
import com.lorvolor.dailyhoroscope.R
import com.lorvolor.dailyhoroscope.device.DeviceRepo
import com.lorvolor.dailyhoroscope.utils.DefaultPrefs
import com.lorvolor.dailyhoroscope.view.applyParagraphStyle

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.time.Instant
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.launch

import mu.KotlinLogging

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import splitties.init.appCtx

internal class AppRateShowerImpl(private val activity: Activity,
                                 private val events: EventBus,
                                 private val appRateManager: AppRateManager,
                                 private val deviceInfo: DeviceRepo,
                                 private val appScope: AppScope,
                                 private val appRateService: AppRateService,
                                 private val appConfigSource: AppConfigSource) : AppRateShower {

    private val log = KotlinLogging.logger {}

    /**
     * Set when a prompt starts; only the custom dialog's dismiss listener clears it, so after the
     * Google flow or an unhandled mode it stays set for this instance.
     */
    private val rateAlertShowed = AtomicBoolean(false)

    private fun showRateDialog() {
        // This returns before the flag is touched, so a later event can still show a prompt.
        if (activity.isFinishing || activity.isDestroyed) {
            log.info { "Can't show app rate request: activity is finishing" }
            return
        }
        // The atomic check-and-set lets only one of two overlapping timers open a prompt.
        if (rateAlertShowed.compareAndSet(false, true)) {
            log.info { "Show app rate request" }
            // The offer is recorded before any dialog appears, whatever the user later chooses.
            appScope.launch { appRateService.addOfferToRateApp(OfferToRateApp(Instant.now())) }
            // Modes other than these two reach the empty else branch, so nothing is shown.
            when (appConfigSource.current.rateRequestMode) {
                ApplicationSettings.RateRequestMode.CUSTOM_IMPLEMENTATION -> {
                    val builder = AlertDialog.Builder(activity)
                    builder.setTitle(R.string.rate_title)
                    builder.setMessage(appCtx.resources.getText(R.string.rate_text).applyParagraphStyle())
                    builder.setPositiveButton(R.string.rate_button_positive) { _, _ -> rateApp() }
                    builder.setNegativeButton(R.string.rate_button_negative) { _, _ -> createAndSaveRate(false) }
                    builder.setCancelable(true)
                    // A back press or outside tap counts as a decline; the dismiss listener below
                    // still runs afterwards.
                    builder.setOnCancelListener { createAndSaveRate(false) }
                    builder.setOnDismissListener {
                        log.debug { "App rate alert dismissed" }
                        // Dismiss follows every button press and cancel, which reopens the guard
                        // for the next event.
                        rateAlertShowed.set(false)
                    }
                    val customDialog = builder.create()
                    customDialog.show()
                }
                ApplicationSettings.RateRequestMode.GOOGLE_REVIEW_API -> {
                    val manager = ReviewManagerFactory.create(activity)
                    // Both Play calls are asynchronous tasks; a successful launch is saved with
                    // rateAccepted false.
                    manager.requestReviewFlow()
                        .addOnSuccessListener { reviewInfo ->
                            if (reviewInfo != null) {
                                manager.launchReviewFlow(activity, reviewInfo)
                                    .addOnSuccessListener {
                                        log.info { "Google review flow success" }
                                        createAndSaveRate(false)
                                    }
                                    .addOnFailureListener { error ->
                                        log.warn(error) { "Google launch review flow error" }
                                    }
                            } else {
                                log.info { "Google review info is null" }
                            }

                        }
                        .addOnFailureListener { error ->
                            log.warn(error) { "Google get review info error" }
                        }
                }
                else -> {}
            }
        } else {
            log.info { "Can't show app rate request: another is active" }
        }
    }

    private fun rateApp() {
        try {
            // If no app handles the market scheme, startActivity throws ActivityNotFoundException
            // and the web page is tried next.
            sendRateIntent("market://details?id=")
        } catch (e: ActivityNotFoundException) {
            // No market app: fall back to the store web page, then to an error dialog
            log.warn { "Can't open app page in market for rate $e" }
            try {
                sendRateIntent("https://play.google.com/store/apps/details?id=")
            } catch (e1: ActivityNotFoundException) {
                log.warn { "Can't open app page in web browser for rate $e" }
                val title = activity.resources.getString(R.string.play_store_not_available_title)
                val message = activity.resources.getString(R.string.play_store_not_available_when_rate_message)

                AlertDialog.Builder(activity).apply {
                    setTitle(title)
                    setMessage(message)
                    setIcon(null)
                    setCancelable(true)
                    setIcon(0)
                    // Try again reruns rateApp, so each retry saves one more accepted rate.
                    setPositiveButton(R.string.try_again) { _, _ -> rateApp() }
                    setNegativeButton(R.string.cancel) { _, _ -> }
                }.create().show()
            }
        }
        // Reached after every branch, including the error dialog, so the rate is saved as accepted
        // even when no store page opened.
        createAndSaveRate(true)
    }

    /**
     * Sticky delivery also hands over an event posted before this object registered, on the main
     * thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult", "RxDefaultScheduler", "RxSubscribeOnError", "RxLeakedSubscription")
    @SuppressFBWarnings(value = ["RV_RETURN_VALUE_IGNORED"])
    fun onNeedRate(event: NeedRateEvent) {
        log.debug { "OnEvent: $event" }
        // With a duration, waits that many seconds on the io scheduler and then returns to the
        // main thread, e.g. 30 gives a prompt about 30 s later. Without one, Single.just emits at
        // once. The BiConsumer ignores both value and error, so showRateDialog runs either way.
        event.duration
            .transform { duration -> Single.timer(duration.seconds, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }
            .or(Single.just(1L))
            .subscribe { _, _ -> showRateDialog() }

        // Removing the sticky event keeps it from being delivered again on a later registration.
        events.removeStickyEvent(event)
    }

    private fun createAndSaveRate(rateAccepted: Boolean) {
        if (rateAccepted) {
            log.info { "User ACCEPT rate" }
        } else {
            log.info { "User DECLINE rate" }
        }

        // These are read on the calling thread before the coroutine starts.
        val version = deviceInfo.shortDeviceMetadata.applicationVersion
        val activationCount = DefaultPrefs.activationCount

        appScope.launch {
            val syncDate = Instant.now()
            // The first timestamp is syncDate plus one millisecond, e.g. a sync at 1000 ms stores
            // 1001 and 1000.
            appRateManager.saveRate(AppRateFact(
                Instant.ofEpochMilli(syncDate.toEpochMilli() + 1),
                version,
                activationCount,
                rateAccepted,
                syncDate
            ))
        }
    }

    private fun sendRateIntent(uriAddress: String) {
        val rateIntent = Intent(Intent.ACTION_VIEW)
        rateIntent.data = Uri.parse(uriAddress + appCtx.packageName)
        activity.startActivity(rateIntent)
    }
}
