/*
 * Counts flagged apps for a tab badge and reports the count through a BadgeCallback. A refresh
 * runs when a tab position is set or when an OurAppClickEvent arrives on the event bus. Each
 * refresh asks the badge checker for its per-app map, moves the result to the Android main thread,
 * and passes the tab index and count to the callback.
 */
package com.lorvolor.dailyhoroscope.ourapps;

import android.annotation.SuppressLint;

import com.google.common.base.Preconditions;
import com.lorvolor.dailyhoroscope.BadgeRefresher;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

final class OurAppsBadgeRefresher implements BadgeRefresher {
    /**
     * Read when results arrive, not when the refresh starts, so a later position change redirects
     * a result still pending.
     */
    private int tabIndex;
    private BadgeCallback callback;
    private final OurAppsBadgeChecker ourAppsBadgeChecker;

    OurAppsBadgeRefresher(OurAppsBadgeChecker ourAppsBadgeChecker) {
        Preconditions.checkNotNull(ourAppsBadgeChecker, "ourAppsBadgeChecker is mandatory");
        this.ourAppsBadgeChecker = ourAppsBadgeChecker;
    }

    @Subscribe
    public void onEvent(OurAppClickEvent ouc) {
        Timber.d("OnEvent: %s", ouc);
        refreshOurAppsBadges();
    }

    @Override
    public void updateBadgeAtPosition(int position) {
        this.tabIndex = position;
        refreshOurAppsBadges();
    }

    /**
     * Must run before any refresh completes, because the result handler calls the callback without
     * checking it.
     */
    @Override
    public void init(BadgeCallback callback) {
        Preconditions.checkNotNull(callback, "controller is mandatory");
        this.callback = callback;
    }

    @SuppressLint("RxLeakedSubscription")
    @SuppressFBWarnings("RV_RETURN_VALUE_IGNORED")
    private void refreshOurAppsBadges() {
        // Errors from the checker are only logged, and the callback is not called for that
        // refresh.
        ourAppsBadgeChecker
                .getBadgesByApp()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(badges ->
                        {
                            // Counts entries whose value is true; for {A=true, B=false, C=true}
                            // the badge receives 2.
                            int notClickedNum = 0;
                            for (final Map.Entry<OurAppType, Boolean> entry : badges.entrySet()) {
                                if (entry.getValue()) {
                                    notClickedNum += 1;
                                }
                            }

                            callback.onNumForBadgeReceived(tabIndex, notClickedNum);
                        },
                        throwable -> Timber.w(throwable, "Can't check in DB is our apps clicked")
                );
    }
}
