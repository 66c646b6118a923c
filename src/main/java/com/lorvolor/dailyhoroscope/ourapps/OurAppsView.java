/*
 * Screen contract the presenter drives: open an app's store page, toggle its badge, and accept the
 * listener that reports app clicks.
 */
package com.lorvolor.dailyhoroscope.ourapps;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface OurAppsView extends MvpView {

    void openMarketLink(OurAppType appType);

    void setOurAppsListener(InteractionListener listener);

    void setBadgeShow(OurAppType appType, boolean visible);

    interface InteractionListener {
        void onAppClicked(String appName, OurAppType appType);
    }
}
