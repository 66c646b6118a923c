/*
 * Shows a rate-the-app dialog when a NeedRateEvent arrives on the EventBus, and records the user's
 * answer. onNeedRate may first wait for the event's delay, then showRateDialog builds an
 * AlertDialog. Each of its three outcomes creates an AppRateLog and passes it to
 * AppRateManager.saveRate. The positive button also opens the app's store page, trying a market
 * URI before the web store URL. The app version and activation count are read once in the
 * constructor and reused in every log this instance writes.
 */
package com.lorvolor.dailyhoroscope.apprate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.common.base.Preconditions;
import com.lorvolor.dailyhoroscope.R;
import com.lorvolor.dailyhoroscope.appusage.AppStatRepository;
import com.lorvolor.dailyhoroscope.appusage.AppUsageStat;
import com.lorvolor.dailyhoroscope.utils.DeviceInfo;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.Instant;

import timber.log.Timber;

final class AppRateShowerImp implements AppRateShower {

    @NonNull private final Activity activity;
    @NonNull private final EventBus events;
    @NonNull private final AppRateManager appRateManager;
    /**
     * This value is captured once at construction, so a log written later still carries the count
     * from that moment.
     */
    private final int currentActivation;
    @NonNull private final String appVersion;

    AppRateShowerImp(@NonNull Activity activity,
                     @NonNull EventBus events,
                     @NonNull AppStatRepository appStatRepo,
                     @NonNull AppRateManager appRateManager,
                     @NonNull DeviceInfo deviceInfo) {

        Preconditions.checkNotNull(activity, "activity is mandatory");
        this.activity = activity;
        Preconditions.checkNotNull(appRateManager, "appRateManager is mandatory");
        this.appRateManager = appRateManager;
        Preconditions.checkNotNull(events, "bus is mandatory");
        this.events = events;
        Preconditions.checkNotNull(appStatRepo, "appStatRepo is mandatory");
        AppUsageStat usageStat = appStatRepo.get();
        // A missing usage stat is logged as zero activations.
        currentActivation = usageStat == null ? 0 : usageStat.getActivationCount();
        Preconditions.checkNotNull(deviceInfo, "deviceInfo is mandatory");
        appVersion = deviceInfo.getApplicationVersion();

    }

    /**
     * Sticky delivery lets an event posted before this object registered still reach it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @SuppressLint({"RxLeakedSubscription", "RxSubscribeOnError", "RxDefaultScheduler"})
    @SuppressFBWarnings("RV_RETURN_VALUE_IGNORED")
    public void onNeedRate(NeedRateEvent event) {
        // The delay is cut to whole seconds, so a 1.9 s duration waits 1 s. The subscriber ignores
        // both of its arguments, so the dialog opens whether the Single succeeds or fails.
        Timber.d("OnEvent: %s", event);
        // Show the dialog after the requested delay, or right away if none is given
        event.getDuration().transform(duration -> Single.timer(duration.getSeconds(), TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()))
                .or(Single.just(1L))
                .subscribe((aLong,throwable) -> showRateDialog());
        // Removing the sticky event stops it from being delivered again, which would show the
        // dialog a second time.
        events.removeStickyEvent(event);
    }

    private void showRateDialog() {
        // No dialog and no log are produced if the activity is already finishing when the delay
        // ends.
        if (!activity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DarkTextAlertDialogStyle);
            builder.setTitle(R.string.rate_title);
            builder.setMessage(R.string.rate_text);
            builder.setPositiveButton(R.string.rate_button_positive, (dialog, which) -> {
                try
                {
                    // startActivity throws ActivityNotFoundException when no app handles the
                    // market URI, and that exception leads to the browser fallback.
                    sendRateIntent(activity, "market://details?id=");
                }
                catch (ActivityNotFoundException ex)
                {
                    Timber.w(ex, "Can't open app page in market for rate");
                    try
                    {
                        sendRateIntent(activity, "https://play.google.com/store/apps/details?id=");
                    }
                    catch (ActivityNotFoundException webEx)
                    {
                        Timber.w(webEx, "Can't open app page in browser for rate");
                    }
                }
                // The accepted log is saved even if both intents failed, so it records the button
                // press and not a store visit.
                AppRateLog appRate = new AppRateLog(Instant.now(), appVersion, currentActivation, true);
                appRateManager.saveRate(appRate);
            });
            builder.setNegativeButton(R.string.rate_button_negative, (dialog, which) -> {
                AppRateLog appRate = new AppRateLog(Instant.now(), appVersion, currentActivation, false);
                appRateManager.saveRate(appRate);
            });
            // Dismissing the dialog without pressing a button is logged the same way as the
            // negative button.
            builder.setOnCancelListener(dialog -> {
                        AppRateLog appRate = new AppRateLog(Instant.now(), appVersion, currentActivation, false);
                        appRateManager.saveRate(appRate);
            });
            builder.show();
        }
    }

    private static void sendRateIntent(Context context, String query) {
        Uri uri = Uri.parse(query + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(goToMarket);
    }
}
