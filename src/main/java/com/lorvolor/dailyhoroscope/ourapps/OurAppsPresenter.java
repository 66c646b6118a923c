/*
 * Drives the screen that lists other apps. When a view attaches, the presenter registers on the
 * event bus, becomes the view's click listener, and loads which apps should show a badge. Badge
 * results are applied to the view on the main thread. A click logs an analytics event, records the
 * click through the repository and asks the view to open the store link. Each OurAppClickEvent
 * delivered on the bus triggers the same badge reload. detachView unregisters from the bus before
 * the base class lets go of the view.
 */
package com.lorvolor.dailyhoroscope.ourapps;

import android.annotation.SuppressLint;

import com.google.common.base.Preconditions;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.lorvolor.dailyhoroscope.AnalyticsEventLogger;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.time.Instant;
import java.util.Map;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class OurAppsPresenter extends MvpBasePresenter<OurAppsView> implements OurAppsView.InteractionListener {

    private final OurAppsRepository ourAppsRepository;
    private final EventBus bus;
    private final OurAppsBadgeChecker ourAppsBadgeChecker;
    private final AnalyticsEventLogger analyticsEventLogger;

    OurAppsPresenter(final OurAppsRepository ourAppsRepository,
                     final OurAppsBadgeChecker ourAppsBadgeChecker,
                     final EventBus bus,
                     final AnalyticsEventLogger analyticsEventLogger) {
        this.ourAppsRepository = Preconditions.checkNotNull(ourAppsRepository, "ourAppsRepository is mandatory");
        this.ourAppsBadgeChecker = Preconditions.checkNotNull(ourAppsBadgeChecker, "ourAppsBadgeChecker is mandatory");
        this.bus = Preconditions.checkNotNull(bus, "bus is mandatory");
        this.analyticsEventLogger = Preconditions.checkNotNull(analyticsEventLogger, "analyticsEventLogger is mandatory");
    }

    @Override
    public void onAppClicked(final String appName, final OurAppType appPackage) {
        // The analytics entry carries two key/value pairs; appPackageId holds the value of
        // getAppPackage, not the enum constant name.
        analyticsEventLogger.log("OpenOurAppInGooglePlay", new Pair<>("appName", appName), new Pair<>("appPackageId", appPackage.getAppPackage()));
        // The click is stored with the current time. RealmOurAppsRepository does the write later
        // on an IO thread, so fresh badge state arrives afterwards through OurAppClickEvent, not
        // from this call.
        ourAppsRepository.registerAppClick(Instant.now(), appPackage);
        // If the view has already detached, nothing is opened.
        ifViewAttached(view -> view.openMarketLink(appPackage));
    }

    @SuppressLint("RxLeakedSubscription")
    @SuppressFBWarnings("RV_RETURN_VALUE_IGNORED")
    @Override
    public void attachView(final OurAppsView view) {
        super.attachView(view);
        // This must stay paired with the unregister in detachView, because EventBus throws when
        // the same subscriber registers twice.
        bus.register(this);

        view.setOurAppsListener(this);

        // Results are moved to the main thread because appCheckResult touches the view. The empty
        // error handler drops any failure of the badge check, so the badges keep their previous
        // state.
        ourAppsBadgeChecker.getBadgesByApp()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(OurAppsPresenter.this::appCheckResult, e -> {
                });
    }

    @Override
    public void detachView() {
        bus.unregister(this);
        super.detachView();
    }

    @Subscribe
    @SuppressLint("RxLeakedSubscription")
    @SuppressFBWarnings("RV_RETURN_VALUE_IGNORED")
    public void onEvent(final OurAppClickEvent event) {
        // This is the same reload as in attachView, run again after each click event so the badges
        // reflect the newly recorded click.
        ourAppsBadgeChecker.getBadgesByApp()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(OurAppsPresenter.this::appCheckResult, e -> {
                });
    }

    /**
     * Calls setBadgeShow once per map entry. Apps missing from the map keep their current badge,
     * and an empty map changes nothing. A null Boolean value would throw on unboxing.
     */
    private void appCheckResult(final Map<OurAppType, Boolean> badgeByApp) {
        ifViewAttached(view -> {
            for (final Map.Entry<OurAppType, Boolean> badgeEntry : badgeByApp.entrySet()) {
                view.setBadgeShow(badgeEntry.getKey(), badgeEntry.getValue());
            }
        });
    }
}
